/*
 * Declares the contract for editing chat content: edit reports the outcome asynchronously through
 * a ResultCallback carrying a ChatState, while readResult extracts text from a returned Intent.
 * The title and content builders combine optional header and body strings and may yield null. The
 * notice variants take an Activity, a remote id and an init flag alongside a ChatRouter notice.
 */
package chat2;

import android.app.Activity;
import android.content.Intent;

import com.talvetra.android.router.momo.business.message.ChatRouter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChatEditor {

    /**
     * Implicitly static; resolves at compile time to 43 from the nested holder class.
     */
    final int REQUEST_CODE = ChatEditorDefaults.DEFAULT_CODE;

    /**
     * Shared single instance of the holder, created once when the nested class initialises.
     */
    ChatEditorDefaults DEFAULTS = ChatEditorDefaults.INSTANCE;

    void edit(@NotNull ChatEditContent content, boolean immediate, @NotNull ResultCallback callback);

    @Nullable
    String buildTitle(@Nullable String header, @Nullable String body);

    @Nullable
    String buildContent(@Nullable String html, @Nullable String header, @Nullable String body);

    void editWithNotice(@NotNull Activity context, @NotNull String history, @NotNull String title, @NotNull ChatEditContent content, @NotNull ChatRouter.ChatEditNotice notice, @NotNull String remoteId, boolean isInit);

    @Nullable
    String readResult(@Nullable Intent intent, boolean clearText);

    void showNotice(@NotNull Activity context, @NotNull String title, @NotNull String message, @NotNull ChatRouter.ChatEditNotice notice, @NotNull String remoteId, boolean isInit);

    public final class ChatEditorDefaults {

        public static final int DEFAULT_CODE = 43;

        public final static ChatEditorDefaults INSTANCE = new ChatEditorDefaults();
    }
}
