/*
 * Callback that receives the clicked row's view and that row's menu entry.
 */
package ui.popup;

import android.view.View;

public interface MenuItemListener {
    void onItemSelected(View itemView, MenuItemData data);
}
