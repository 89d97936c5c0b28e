/*
 * Holds two mutable values of the same type, first and second.
 */
package app.animation;

public class Pair2<T> {
    public T first;
    public T second;
    public Pair2(T first, T second) {
        this.first = first;
        this.second = second;
    }
}
