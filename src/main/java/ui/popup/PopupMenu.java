/*
 * Shows a list of menu entries in a dropdown popup anchored to a view. Callers construct it with a
 * context, optionally set the item layout and background, call build, set items and a listener,
 * then call showDropDown. build must come before dismiss and showDropDown, because both read
 * popupWindow. Each item click is first reported to the tracker and then passed to the listener.
 */
package ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import app.imageloader.ImageManager;
import app.ui.res.UiUtils;

import com.normelix.mk.business.R;
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper;
import com.talvetra.autotracker.android.sdk.MATInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PopupMenu {

    /**
     * get() returns null once the context has been collected; createWindow uses it without a
     * check, so build needs a live context.
     */
    public WeakReference<Context> contextRef;
    public ListView listView;
    public PopupWindow popupWindow;

    /**
     * Read in getView whenever a row is inflated, so a new value applies to rows inflated after
     * the change.
     */
    public int itemLayoutRes = R.layout.mk_default_menu_item;
    /**
     * Read only in createWindow, so setItemBackground takes effect only if called before build.
     */
    public int itemBackgroundRes = R.drawable.mk_bg_dialog_rounditem_normal;
    public ArrayList<MenuItemData> items;
    public MenuItemListener listener;

    public PopupMenu(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * Creates the list and the window; returns this so it can be chained after the setters.
     */
    public PopupMenu build() {
        createWindow();
        return this;
    }

    public void dismiss() {
        // Guarded so calling dismiss on a window that is already closed does nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public final void createWindow() {
        Context context = contextRef.get();
        listView = new ListView(context);
        // Draws a one-pixel divider line between rows; the list selector is transparent, so a
        // pressed row shows no highlight.
        listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.mk_devideline)));
        listView.setDividerHeight(1);
        listView.setSelector(R.color.transparent);
        // The width is fixed at 160 dp converted to pixels, and the height wraps the rows.
        popupWindow = new PopupWindow(listView, UiUtils.dpToPx(160.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Focusable plus outside-touchable lets the popup take focus and react to touches outside
        // its bounds.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(itemBackgroundRes));
    }

    public void setListener(MenuItemListener listener) {
        this.listener = listener;
    }

    public PopupMenu setItemLayout(@LayoutRes int layoutRes) {
        itemLayoutRes = layoutRes;
        return this;
    }

    public void setItems(ArrayList<MenuItemData> items) {
        this.items = items;
    }

    public PopupMenu setItemBackground(@DrawableRes int backgroundRes) {
        itemBackgroundRes = backgroundRes;
        return this;
    }

    public void showDropDown(View anchor) {
        // Returns silently if the context is gone, the window is already showing, or there are no
        // items.
        if (contextRef.get() != null && !popupWindow.isShowing()) {
            if (items == null || items.size() == 0) return;
            // A new adapter is built on each show, so it reflects the list set at that moment.
            ItemAdapter adapter = new ItemAdapter(contextRef.get(), items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @MATInstrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AutoTrackerHelper.onListItemClick(parent, view, position);
                    // The position indexes the items list directly; a null entry or a missing
                    // listener ends the click without a callback.
                    MenuItemData data = items.get(position);

                    if (data != null && listener != null) {
                        listener.onItemSelected(view, data);
                    }
                }
            });
            // An x offset of 0 aligns the left edges; a y offset of -40 pixels moves the popup up
            // over the anchor's bottom edge.
            popupWindow.showAsDropDown(anchor, 0, -40);
        }
    }

    /**
     * An inner class, so getView can read the enclosing menu's itemLayoutRes.
     */
    public class ItemAdapter extends BaseAdapter {

        public ArrayList<MenuItemData> items;
        public Context context;

        public ItemAdapter(Context context, ArrayList<MenuItemData> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public MenuItemData getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position itself as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder cell;

            // A fresh row is inflated and its views are cached in a holder tag; a recycled row
            // reuses that holder and skips the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(itemLayoutRes, null);
                cell = new ViewHolder();
                cell.iconView = convertView.findViewById(R.id.mk_menu_item_icon);
                cell.textView = convertView.findViewById(R.id.mk_menu_item_text);
                convertView.setTag(cell);
            } else {
                cell = (ViewHolder) convertView.getTag();
            }

            MenuItemData data = getItem(position);
            cell.textView.setText(data.text);
            ImageManager.getInstance().display(data.icon, cell.iconView, 0);

            return convertView;
        }

        public class ViewHolder {
            public ImageView iconView;
            public TextView textView;
        }
    }
}
