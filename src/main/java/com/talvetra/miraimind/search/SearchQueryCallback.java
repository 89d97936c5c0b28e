/*
 * Callback with a single method that receives the current, non-null search query text.
 */
package com.talvetra.miraimind.search;

import org.jetbrains.annotations.NotNull;

/**
 * 搜索内容变化
 */
public interface SearchQueryCallback {

    void onQuery(@NotNull String query);
}
