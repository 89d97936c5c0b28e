// Stands in for the Geetest captcha SDK's (com.geetest.captcha, not served) dialog settings.
package com.geetest.captcha;

public final class GTCaptcha4Config {
    public final boolean canceledOnTouchOutside;
    public final String language;

    GTCaptcha4Config(boolean canceledOnTouchOutside, String language) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.language = language;
    }

    public static final class Builder {
        private boolean canceledOnTouchOutside = true;
        private String language;

        public Builder setCanceledOnTouchOutside(boolean canceled) {
            canceledOnTouchOutside = canceled;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public GTCaptcha4Config build() {
            return new GTCaptcha4Config(canceledOnTouchOutside, language);
        }
    }
}
