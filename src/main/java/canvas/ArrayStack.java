/*
 * Last-in-first-out stack kept in an ArrayList whose last element is the top. On an empty stack
 * peek and pop return fallback instead of throwing. push sets fallback whenever it pushes onto an
 * empty stack, so after push(a) two pops both return a.
 */
package canvas;

import java.util.ArrayList;
import java.util.List;

public class ArrayStack<T> implements SimpleStack<T> {

    public final List<T> items = new ArrayList<>();
    public T fallback;

    @Override
    public boolean isEmpty() {
        return items.size() == 0;
    }

    @Override
    public synchronized T peek() {
        if (isEmpty()) {
            return fallback;
        } else {
            return items.get(items.size() - 1);
        }
    }

    @Override
    public synchronized T pop() {
        if (isEmpty()) {
            return fallback;
        } else {
            return items.remove(items.size() - 1);
        }
    }

    @Override
    public synchronized boolean push(T item) {
        if (isEmpty()) {
            fallback = item;
        }
        return items.add(item);
    }

}
