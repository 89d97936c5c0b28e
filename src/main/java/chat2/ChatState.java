/*
 * Mutable holder for one chat's user and four text parts, passed to ResultCallback.onResult. The
 * constructor sets every text field to the empty string and leaves user null. The setters accept
 * null, so callers must still treat each getter's result as nullable.
 */
package chat2;

import org.jetbrains.annotations.Nullable;

public final class ChatState {

    @Nullable
    public ChatUser user;

    @Nullable
    public String header;

    @Nullable
    public String body;

    @Nullable
    public String footer;

    @Nullable
    public String footnote;

    /**
     * User is not set here and starts as null.
     */
    public ChatState() {
        this.header = "";
        this.body = "";
        this.footer = "";
        this.footnote = "";
    }

    @Nullable
    public final ChatUser getUser() {
        return this.user;
    }

    @Nullable
    public final String getFooter() {
        return this.footer;
    }

    @Nullable
    public final String getFootnote() {
        return this.footnote;
    }

    @Nullable
    public final String getBody() {
        return this.body;
    }

    @Nullable
    public final String getHeader() {
        return this.header;
    }

    public final void setUser(@Nullable ChatUser user) {
        this.user = user;
    }

    public final void setFooter(@Nullable String footer) {
        this.footer = footer;
    }

    public final void setFootnote(@Nullable String footnote) {
        this.footnote = footnote;
    }

    public final void setBody(@Nullable String body) {
        this.body = body;
    }

    public final void setHeader(@Nullable String header) {
        this.header = header;
    }
}
