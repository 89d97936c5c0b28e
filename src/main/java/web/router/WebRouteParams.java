/*
 * Value holder for opening a web page, with URL, title, serializable extra and request code. It is
 * filled through a fluent builder, and WebRouterUtils.openWebPage reads it back through the
 * getters.
 */
package web.router;

import java.io.Serializable;

public class WebRouteParams {
    /**
     * Stays -1 when withRequestCode is never called; openWebPage passes this value on to the
     * handler as is.
     */
    public int requestCode = -1;

    public static class ParamsBuilder {
        /**
         * build returns this same object, not a copy, so later with-calls on the builder still
         * change a params object that was already built.
         */
        public WebRouteParams params = new WebRouteParams();

        public ParamsBuilder withUrl(String url) {
            params.url = url;
            return this;
        }

        public ParamsBuilder withTitle(String title) {
            params.title = title;
            return this;
        }

        public ParamsBuilder withExtra(Serializable extra) {
            params.extra = extra;
            return this;
        }

        public ParamsBuilder withRequestCode(int requestCode) {
            params.requestCode = requestCode;
            return this;
        }

        public WebRouteParams build() {
            return params;
        }
    }

    public String url;

    public String title;

    public Serializable extra;

    public int getRequestCode() {
        return requestCode;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public Serializable getExtra() {
        return extra;
    }
}
