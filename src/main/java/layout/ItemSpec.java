package layout;

/**
 * URL config over four service tiers. Every address goes through base(), the one place that
 * reads the setting sdk.server (a JVM system property); unset, the tier's own address stands.
 */
public abstract class ItemSpec {

    public abstract ItemInfo primary();

    public abstract ItemInfo secondary();

    public abstract ItemInfo tertiary();

    public abstract ItemInfo quaternary();

    public static String base(String url) {
        // When sdk.server is set, every getter returns that same value, whatever tier it stands
        // for.
        return System.getProperty("sdk.server", url);
    }

    public String getApiBaseUrl() {
        return base(primary().title);
    }

    public String getWebUrl() {
        return base(secondary().title);
    }

    public String getBaseUrl() {
        return base(tertiary().title);
    }

    public String getUserUrl() {
        return base(quaternary().title);
    }

    public String getReportUrl() {
        // This reads the fourth tier's description, not its title.
        return base(quaternary().description);
    }
}
