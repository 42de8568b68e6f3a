package util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * Form encoding of request params.
 */
public abstract class ParamUtils {

    /**
     * Appends the params to the url as a query; the url stays as it is when there are none.
     */
    public static String appendParams(String url, Map params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        // An existing query gets & so its parameters are kept: a?x=1 becomes a?x=1&k=v.
        return url + (url.contains("?") ? "&" : "?") + encodeForm(params);
    }

    /**
     * k=v pairs joined by "&", each side URL-encoded as UTF-8.
     */
    public static String encodeForm(Map params) {
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            Iterator iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (builder.length() > 0) {
                    builder.append('&');
                }
                // String.valueOf makes a null key or value the text "null". Pairs follow the map's
                // iteration order.
                builder.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not expected to happen.
            throw new AssertionError(e);
        }
        return builder.toString();
    }
}
