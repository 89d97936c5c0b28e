/*
 * Abstract list iterator that cannot add or set elements. Both methods are final and always throw
 * UnsupportedOperationException, so subclasses cannot override them.
 */
package com.squareup.haha.guava.collect;

import java.util.ListIterator;

public abstract class a0_2<E> extends z_2<E> implements ListIterator<E> {
    public a0_2() {
    }

    @Override
    @Deprecated
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }
}
