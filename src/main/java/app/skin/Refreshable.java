/*
 * Single-method contract for objects asked to refresh themselves.
 */
package app.skin;

public interface Refreshable {
    public void refresh();
}
