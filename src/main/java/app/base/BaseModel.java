package app.base;

/**
 * Marker of the model a presenter creates.
 */
public interface BaseModel {
}
