/*
 * Exposes the QQ and WeChat app ids as interface constants taken from a nested holder class, plus
 * a shared holder instance; the holder's fields are where these two strings are defined.
 */
package share;

import org.jetbrains.annotations.NotNull;

public interface ShareConfig {

    @NotNull
    String QQ_APP_ID = ShareConfigHolder.QQ_APP_ID;
    @NotNull
    String WECHAT_APP_ID = ShareConfigHolder.WECHAT_APP_ID;

    ShareConfigHolder INSTANCE = ShareConfigHolder.INSTANCE;

    final class ShareConfigHolder {

        @NotNull
        public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

        @NotNull
        public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

        public static final ShareConfigHolder INSTANCE = new ShareConfigHolder();
    }

}
