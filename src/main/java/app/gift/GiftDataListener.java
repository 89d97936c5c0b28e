/*
 * Callback that receives a non-null event each time gift data is refreshed.
 */
package app.gift;

import com.talvetra.biz.giftlib.bean.GiftDataRefreshEvent;

import org.jetbrains.annotations.NotNull;

public interface GiftDataListener {
    void onGiftDataRefresh(@NotNull GiftDataRefreshEvent event);
}
