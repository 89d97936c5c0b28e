/*
 * Abstract map-backed multimap whose value collections are lists. It narrows createCollection and
 * get to List, and its other overrides only delegate to the parent.
 */
package com.squareup.haha.guava.collect;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import annotation.Nullable;

public abstract class b_2<K, V> extends c_2<K, V> implements l_2 {
    public b_2(Map<K, Collection<V>> map) {
        super(map);
    }

    @Override
    public abstract List<V> createCollection();

    @Override
    public Map<K, Collection<V>> asMap() {
        return super.asMap();
    }

    @Override
    public boolean equals(@Nullable Object object) {
        return super.equals(object);
    }

    @Override
    public boolean put(@Nullable K key, @Nullable V value) {
        return super.put(key, value);
    }

    @Override
    public List<V> get(@Nullable K key) {
        // This cast is unchecked and holds only if the parent returns collections created as
        // lists.
        return (List)super.get(key);
    }
}
