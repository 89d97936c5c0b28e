/*
 * Wraps a generated id, a data flag and a request limit; the two boolean methods read these to
 * tell whether data arrived or the id is worth following.
 */
package com.dd.base;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public class LongFetchResponse {
    @Nullable
    private String generateId;

    private int hasData;

    private int maxReqTime;

    @Nullable
    public final String getGenerateId() {
        return generateId;
    }

    public final int getHasData() {
        return hasData;
    }

    public final int getMaxReqTime() {
        return maxReqTime;
    }

    /**
     * True only if hasData is not 1, generateId is non-empty and maxReqTime is positive; for
     * example, hasData 0, id "a" and maxReqTime 5 give true.
     */
    public final boolean isUseful() {
        return !resultGetted() && generateId != null && generateId.length() > 0 && maxReqTime > 0;
    }

    public final boolean resultGetted() {
        return hasData == 1;
    }
}
