/*
 * Contract for objects that can be shown or hidden on request.
 */
package app.gift;

public interface Visibility {
    public void show();

    public void hide();
}
