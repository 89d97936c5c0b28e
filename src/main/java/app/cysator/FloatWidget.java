/*
 * Show and hide contract that CysaTorController forwards its calls to.
 */
package app.cysator;

public interface FloatWidget {

    void show();
    void hide();
}
