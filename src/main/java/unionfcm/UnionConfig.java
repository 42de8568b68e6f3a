package unionfcm;

/**
 * Init parameters of the game: the app id, and the type, which is the login validity in days.
 */
public class UnionConfig {
    private final String appId;
    private final int type;

    private UnionConfig(Builder builder) {
        this.appId = builder.appId;
        this.type = builder.type;
    }

    public String getAppId() {
        return appId;
    }

    public int getType() {
        return type;
    }

    /**
     * Unset fields stay null and 0. build checks nothing, so a missing app id reaches init as
     * null.
     */
    public static class Builder {
        private String appId;
        private int type;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public UnionConfig build() {
            return new UnionConfig(this);
        }
    }
}
