/*
 * Gives the full URL of a request, as HttpRequest records it.
 */
package http;

public interface RequestInfo {
    String getUrl();
}
