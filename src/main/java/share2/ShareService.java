/*
 * Declares the share operations offered to the rest of the app. They build share links and URLs
 * from loose string fields or share objects, and send text, images, links and feeds through an
 * Activity. They also create a ShareTask with Kotlin callbacks and build a result dialog from
 * ShareParams. Nullability annotations mark which arguments callers may pass as null.
 */
package share2;

import android.app.Activity;

import com.talvetra.android.router.share.model.ShareData;
import com.talvetra.android.router.share.model.SoulMatchShareFeed;
import com.talvetra.momo.contact.bean.ShareInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.callback.KeyValueListener;
import app.common3.WebShareParams;
import app.share.ExtendedDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import task.ShareTask;

import kotlin.Deprecated;

public interface ShareService {

    /**
     * Like most builders here, it returns a nullable string and declares a checked Exception, so
     * callers must handle both a null result and a failure.
     */
    @Nullable
    String buildShareLink(@Nullable String type, @Nullable String id, @Nullable String title, @Nullable String content, @Nullable String url, @Nullable String imageUrl, @Nullable String source, @Nullable String extra) throws Exception;

    @Nullable
    String buildShareUrl(@Nullable ShareData shareData) throws Exception;

    @Nullable
    String buildShareUrlWithParams(@Nullable String type, @Nullable String id, @Nullable String title, @Nullable String content, @Nullable String url, @Nullable String imageUrl, @Nullable String source, @Nullable String from, @Nullable String channel, @Nullable String callback, @Nullable String extra) throws Exception;

    @Nullable
    String buildShareInfoUrl(@Nullable String type, @Nullable String id, @Nullable String url, @Nullable WebShareParams params) throws Exception;

    /**
     * Takes the same eleven string arguments as buildShareUrlWithParams, but unlike the other
     * string builders it declares no checked exception.
     */
    @Nullable
    String buildShareTagUrl(@Nullable String type, @Nullable String id, @Nullable String title, @Nullable String content, @Nullable String url, @Nullable String imageUrl, @Nullable String source, @Nullable String from, @Nullable String channel, @Nullable String callback, @Nullable String extra);

    @Nullable
    ShareInfo buildSoulMatchShareInfo(@Nullable SoulMatchShareFeed feed) throws Exception;

    /**
     * All of its arguments are marked non-null, unlike shareImage and shareSoulMatchFeed, which
     * accept a null Activity.
     */
    void shareContent(@NotNull Activity activity, @NotNull WebShareParams params, @NotNull String from, int requestCode);

    void shareImage(@Nullable Activity activity, @Nullable String imagePath, @Nullable String title, @Nullable String content, @Nullable WebShareParams params);

    void shareLink(@NotNull String url, @NotNull String title, @NotNull String content, @NotNull String imageUrl);

    void shareSoulMatchFeed(@Nullable Activity activity, @Nullable SoulMatchShareFeed feed);

    void shareText(@NotNull Activity activity, @NotNull String title, @NotNull String content);

    /**
     * The ten boolean flags are positional and share one type, so a swapped pair still compiles;
     * pass them in the declared order.
     */
    void shareWithOptions(@Nullable String type, @Nullable String data, boolean showFeed, boolean showFriend, boolean showGroup, boolean showDiscuss, boolean showWeixin, boolean showWeixinFriend, boolean showQQ, boolean showQzone, boolean showWeibo, boolean showCopy) throws Exception;

    @Nullable
    String buildContentUrl(@Nullable String type, @Nullable WebShareParams params) throws Exception;

    /**
     * The returned task is never null. onSuccess and onError are Kotlin function types, onError
     * receives the Exception, and either one may be null.
     */
    @NotNull
    ShareTask createShareTask(@Nullable String url, @Nullable String path, @Nullable Function0<Unit> onSuccess, @Nullable Function1<? super Exception, Unit> onError);

    /**
     * Marked with Kotlin's Deprecated annotation, and it takes the nested LegacyShareListener.
     */
    @Deprecated(
            message = "老接口，别再用"
    )
    void shareLegacy(@Nullable Activity activity, @Nullable String type, @Nullable WebShareParams params, int requestCode, @Nullable String title, @Nullable String content, boolean showDialog, @Nullable ShareService.LegacyShareListener listener, @Nullable String from);

    @Deprecated(
            message = "老接口，别再用"
    )
    void shareWithListener(@Nullable Activity activity, @Nullable String type, @Nullable WebShareParams params, @Nullable KeyValueListener listener);

    /**
     * Returns a nullable dialog built from a ShareParams, which may itself be null.
     */
    @Nullable
    ExtendedDialog createShareResult(@Nullable ShareParams params);

    @Deprecated(
            message = "已废弃"
    )
    public interface LegacyShareListener {
        /**
         * Receives the web share parameters and a channel string, either of which may be null;
         * onCancel takes no arguments.
         */
        void onShareResult(@Nullable WebShareParams params, @Nullable String channel);

        void onCancel();
    }
}
