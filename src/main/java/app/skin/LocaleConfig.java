/*
 * Holds layout direction and language. It is built through a Builder that can start empty or from
 * an existing config.
 */
package app.skin;

import androidx.annotation.NonNull;

public class LocaleConfig {

    public boolean rtl;
    public String language;


    /**
     * Copies the builder's values, so later changes to the builder do not affect this config.
     */
    public LocaleConfig(Builder builder) {
        rtl = builder.rtl;
        language = builder.language;
    }

    public boolean isRtl() {
        return rtl;
    }

    public static class Builder {

        public boolean rtl;
        public String language;

        /**
         * Ignores this builder's own values and returns a fresh builder seeded from config.
         */
        public Builder fromConfig(@NonNull LocaleConfig config) {
            return new Builder(config);
        }

        public Builder() {

        }

        /**
         * Seeds both fields from config, so build() with no setters gives an equal copy.
         */
        public Builder(LocaleConfig config) {
            rtl = config.rtl;
            language = config.language;
        }

        public Builder setRtl(boolean rtl) {
            this.rtl = rtl;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public LocaleConfig build() {
            return new LocaleConfig(this);
        }

    }

}
