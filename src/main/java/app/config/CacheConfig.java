/*
 * Instances are built only through Builder, whose build copies its current values into a new
 * config with final fields. The Builder can be changed and built again without touching configs
 * built earlier.
 */
package app.config;

/**
 * Image cache settings: disk cache folder name and size, network timeout, HTTP cache switch.
 */
public class CacheConfig {

    private final String cacheName;
    private final long cacheSize;
    private final int timeout;
    private final boolean httpCacheEnabled;

    private CacheConfig(Builder builder) {
        this.cacheName = builder.cacheName;
        this.cacheSize = builder.cacheSize;
        this.timeout = builder.timeout;
        this.httpCacheEnabled = builder.httpCacheEnabled;
    }

    public String getCacheName() {
        return cacheName;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isHttpCacheEnabled() {
        return httpCacheEnabled;
    }

    public static class Builder {
        private String cacheName = "image_cache";
        /**
         * Equals 262,144,000; the L suffix keeps the product a long.
         */
        private long cacheSize = 250L * 1024 * 1024;
        private int timeout = 15000;
        private boolean httpCacheEnabled = true;

        /**
         * The setters check nothing, so a null name or a zero or negative size or timeout passes
         * straight into build. Each setter returns this for chaining.
         */
        public Builder setCacheName(String cacheName) {
            this.cacheName = cacheName;
            return this;
        }

        public Builder setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setHttpCacheEnabled(boolean httpCacheEnabled) {
            this.httpCacheEnabled = httpCacheEnabled;
            return this;
        }

        public CacheConfig build() {
            return new CacheConfig(this);
        }
    }
}
