/*
 * Carries one tracked event's context, view, page name, type and item identifier until
 * BaseChatViewHolder delivers the config list. It then runs trackConfiguredEvent with an empty
 * alias and no kwargs.
 */
package com.talvetra.autotracker.android.sdk;

import android.content.Context;
import android.view.View;

import com.talvetra.autotracker.android.sdk.bean.ConfigBean;

import app.track.util.TrackLog;
import config.BaseChatViewHolder;

import java.util.List;

public class ConfigFetchCallback implements BaseChatViewHolder.ApiPath {

    public final String pageName;
    public final Enum eventType;
    public final Context context;
    public final View view;
    public final long itemIdentifyHashCode;

    public ConfigFetchCallback(final Context context, final View view, final String pageName, final Enum eventType, final long itemIdentifyHashCode) {
        this.context = context;
        this.view = view;
        this.pageName = pageName;
        this.eventType = eventType;
        this.itemIdentifyHashCode = itemIdentifyHashCode;
    }

    @Override
    public void onConfigLoaded(List<ConfigBean> eventConfigs) {
        try {
            if (null == eventConfigs || eventConfigs.isEmpty()) {
                // An empty or null list spends one unit of the shared budget and reloads through
                // RetryConfigFetchCallback. Once the budget reaches zero, the event is dropped.
                if (ChatToolViewModel.getRetryCount() > 0) {
                    ChatToolViewModel.decrementRetryCount();
                    BaseChatViewHolder.getInstance(context).reloadConfig(new RetryConfigFetchCallback(this));
                }
                return;
            }

            ChatToolViewModel.trackConfiguredEvent(context, view, pageName, eventConfigs, eventType, itemIdentifyHashCode,"", null);

        } catch (Exception e) {
            TrackLog.i(e);
        }
    }
}
