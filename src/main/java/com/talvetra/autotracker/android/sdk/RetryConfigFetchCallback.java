/*
 * Finishes a retried fetch: it passes whatever list the reload returns, even an empty one, to
 * trackConfiguredEvent with the fields of the original callback, so no further retry happens.
 */
package com.talvetra.autotracker.android.sdk;

import com.talvetra.autotracker.android.sdk.bean.ConfigBean;

import config.BaseChatViewHolder;

import java.util.List;

public class RetryConfigFetchCallback implements BaseChatViewHolder.EventBus {

    public final ConfigFetchCallback outer;

    public RetryConfigFetchCallback(final ConfigFetchCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onConfigReloaded(List<ConfigBean> eventConfigs) {
        ChatToolViewModel.trackConfiguredEvent(outer.context, outer.view, outer.pageName, eventConfigs, outer.eventType, outer.itemIdentifyHashCode,"", null);
    }
}
