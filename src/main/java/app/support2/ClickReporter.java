/*
 * Contract for reporting user interactions such as clicks, shows, hides, selects, shares, enters
 * and leaves, each keyed by nullable strings. logItems reports a batch of ClickItem entries
 * instead of a single id.
 */
package app.support2;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClickReporter {
    /**
     * The value starts with a colon. Companion holds an identical copy that must stay equal to it.
     */
    @NotNull
    String CLICK_HEAD_SUFFIX = ":click_head";
    Companion COMPANION = Companion.INSTANCE;

    void logClick(@Nullable String source, @Nullable String id, @Nullable String position, @Nullable String extra);

    void logItems(@Nullable String source, @Nullable List<ClickItem> items);

    void logShow(@Nullable String source, @Nullable String id, @Nullable String extra);

    void logHide(@Nullable String source, @Nullable String id, @Nullable String extra);

    void logSelect(@Nullable String source, @Nullable String id, @Nullable String extra);

    void logShare(@Nullable String source, @Nullable String id, @Nullable String extra);

    void expose(@Nullable String param);

    void logEnter(@Nullable String source, @Nullable String id, @Nullable String extra);

    void logLeave(@Nullable String source, @Nullable String id, @Nullable String extra);

    /**
     * Mutable holder for one reported item. Its fields are public and are also reachable through
     * getters and setters, so either path can change them.
     */
    final class ClickItem {
        @Nullable
        public String url;
        @Nullable
        public String imageUrl;
        @Nullable
        public String title;
        /**
         * timestamp is a boxed Long, so null means unset rather than zero. Unboxing it without a
         * null check throws NullPointerException.
         */
        @Nullable
        public Long timestamp;

        @Nullable
        public final String getImageUrl() {
            return imageUrl;
        }

        @Nullable
        public final String getTitle() {
            return title;
        }

        @Nullable
        public final String getUrl() {
            return url;
        }

        @Nullable
        public final Long getTimestamp() {
            return timestamp;
        }

        public final void setImageUrl(@Nullable String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }

        public final void setUrl(@Nullable String url) {
            this.url = url;
        }

        public final void setTimestamp(@Nullable Long timestamp) {
            this.timestamp = timestamp;
        }
    }

    final class Companion {
        @NotNull
        public static final String CLICK_HEAD_SUFFIX = ":click_head";
        public static final Companion INSTANCE = new Companion();
    }
}
