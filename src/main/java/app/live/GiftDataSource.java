/*
 * Declares a store of gift details whose operations finish through a Continuation2 callback and
 * return an Object that may be null. The operations save a list, clear everything, or look up one
 * gift by id or by name.
 */
package app.live;

import com.talvetra.miraimind.live.bean.GiftDetailBean;

import coroutine.Continuation2;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GiftDataSource {

    @Nullable
    Object saveGifts(@Nullable List<GiftDetailBean> giftDetailBeans, @NotNull Continuation2<? super Unit> continuation);

    @Nullable
    Object clearGifts(@NotNull Continuation2<? super Unit> continuation);

    @Nullable
    Object getGiftById(@NotNull String id, @NotNull Continuation2<? super GiftDetailBean> continuation);

    @Nullable
    Object getGiftByName(@NotNull String name, @NotNull Continuation2<? super GiftDetailBean> continuation);

}
