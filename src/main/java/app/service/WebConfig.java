/*
 * Eagerly created singleton. getAntiUrl asks ApiManager's URL config for the web URL on each call
 * and caches nothing.
 */
package app.service;

import app.network.ApiManager;

/**
 * Address of the anti-addiction web page.
 */
public final class WebConfig {
    private static final WebConfig instance = new WebConfig();

    public static WebConfig getInstance() {
        return instance;
    }

    public String getAntiUrl() {
        return ApiManager.getInstance().getUrlConfig().getWebUrl();
    }
}
