// Stands in for the wheel view library's (com.contrarywind, not served) adapter: the items a
// WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
