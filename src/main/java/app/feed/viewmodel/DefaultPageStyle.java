/*
 * Theme view model whose createRepository returns a new FeedRepository on each call.
 */
package app.feed.viewmodel;

import org.jetbrains.annotations.NotNull;

import feed.FeedRepository;
import us.BaseThemeRepository;
import us.BaseThemeViewModel;

/**
 * 默认主题viewmodel
 */
public final class DefaultPageStyle extends BaseThemeViewModel {

    @NotNull
    @Override
    public BaseThemeRepository createRepository() {
        return new FeedRepository();
    }
}
