package app.base;

/**
 * Marker of the presenter a model reports to.
 */
public interface BaseListener {
}
