package app.core;

/**
 * Marker of the dev-sdk requester.
 */
public interface DevSdkRequest {
}
