/*
 * Wraps a nullable list of MellaZoBean items, adding it to whatever LongFetchResponse already
 * carries.
 */
package com.talvetra.miraimind.account.bean;

import androidx.annotation.Keep;

import com.dd.base.LongFetchResponse;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class MellaZoResultBean extends LongFetchResponse {
    @Nullable
    private final List<MellaZoBean> imageList;

    public MellaZoResultBean(@Nullable List<MellaZoBean> imageList) {
        this.imageList = imageList;
    }

    /**
     * Returns the list as stored; null means the constructor was given no list.
     */
    @Nullable
    public final List<MellaZoBean> getImageList() {
        return imageList;
    }
}
