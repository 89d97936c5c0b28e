/*
 * Supplies fixed values to the ViewHolderFactory base: both numeric values are 1200, the user id
 * comes from CommonKt.getUserIdOrEmpty, and the channel name is a constant string.
 */
package app.sdk.init;

import app.common2.CommonKt;

import org.jetbrains.annotations.NotNull;

import factory.ViewHolderFactory;

public final class GoogleChannel extends ViewHolderFactory {

    @Override
    public int getFirstValue() {
        return 1200;
    }

    @Override
    public int getSecondValue() {
        return 1200;
    }

    @NotNull
    @Override
    public String getUserId() {
        return CommonKt.getUserIdOrEmpty();
    }

    @NotNull
    @Override
    public String getChannelName() {
        return "google";
    }
}
