/*
 * Index-based list iterator over a fixed size. Field a is the element count, b is the cursor
 * between elements, and the subclass supplies element lookup through a(int).
 */
package com.squareup.haha.guava.collect;

import java.util.NoSuchElementException;

import base.Preconditions;

public abstract class a_2<E> extends a0_2<E> {
    public final int a;
    public int b;

    public abstract E a(int index);

    public a_2(int size, int position) {
        // The position is validated against size before either field is set.
        Preconditions.checkPositionIndex(position, size);
        this.a = size;
        this.b = position;
    }

    @Override
    public final boolean hasNext() {
        return this.b < this.a;
    }

    @Override
    public final E next() {
        if(!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            // Post-increment reads the element at the cursor and then advances, e.g. b=0 returns
            // a(0) and leaves b=1.
            return this.a(this.b++);
        }
    }

    @Override
    public final int nextIndex() {
        return this.b;
    }

    @Override
    public final boolean hasPrevious() {
        return this.b > 0;
    }

    @Override
    public final E previous() {
        if(!this.hasPrevious()) {
            throw new NoSuchElementException();
        } else {
            // Pre-decrement means previous right after next returns the same element: b=1 becomes
            // 0 and a(0) is read.
            return this.a(--this.b);
        }
    }

    @Override
    public final int previousIndex() {
        return this.b - 1;
    }
}
