/*
 * Click listener that adds a view callback requiring a non-null view.
 */
package app.query;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ClickHandler extends View.OnClickListener {
    void onViewClick(@NotNull View view);
}
