/*
 * Shows a titled alert dialog whose body is a list view, filled from a list, an array or a
 * string-array resource. Each row shows the item's text, an optional icon for DialogListItem
 * entries and a check mark on the row whose position equals checkedIndex. A row tap is tracked and
 * reported to the ItemSelectListener by position, and then the dialog closes unless keepOpen is
 * set.
 */
package ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetra.autotracker.android.sdk.MATInstrumented;
import com.talvetra.autotracker.android.sdk.g_2;
import com.talvetra.momo.android.R;
import com.talvetra.momo.android.view.dialog.DialogListItem;

import java.util.Arrays;
import java.util.List;

import adapter.BaseItemAdapter;

public class ListDialog extends AppAlertDialog implements android.widget.AdapterView.OnItemClickListener {

    public ListView listView = null;

    public ItemSelectListener itemClickListener = null;

    public List<DialogListItem> items;

    /**
     * When true, selecting a row leaves the dialog open.
     */
    public boolean keepOpen;
    /**
     * Row position that shows the check mark; -1 matches no row. It is read when rows are bound,
     * so a change shows once rows are redrawn.
     */
    public int checkedIndex = -1;

    /**
     * 设置是否选中，若设置-1,则不会显示选中图标
     */
    public void setCheckedIndex(int index) {
        checkedIndex = index;
    }

    /**
     * Color resource id for row text; 0 keeps the color from the layout.
     */
    public int textColor = 0;

    public ListDialog(Context ctx, List<?> items) {
        this(ctx);
        this.setAdapter(new DialogItemAdapter(getContext(), items));
    }


    public ListDialog(Context ctx, List<?> items, int checkedIndex) {
        this(ctx, items);
        this.checkedIndex = checkedIndex;
    }

    public ListDialog(Context ctx, Object[] items) {
        this(ctx, Arrays.asList(items));
    }

    /**
     * The string array goes to the Object[] constructor, so each row shows one string.
     */
    public ListDialog(Context ctx, int arrayResId) {
        this(ctx, ctx.getResources().getStringArray(arrayResId));
    }

    public ListDialog(Context ctx, CharSequence[] items, int checkedIndex) {
        this(ctx, items);
        this.checkedIndex = checkedIndex;
    }


    /**
     * The list layout goes through the overridden setContentView(View), which creates
     * contentContainer; only after that can setContentPadding run. Here it zeroes the left and
     * right padding and keeps top and bottom.
     */
    public ListDialog(Context context) {
        super(context);
        setTitle("操作");
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.include_dialog_simplelist, null);
        this.setContentView(view);
        setContentPadding(0, 0, -1, -1);
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
    }

    /**
     * The listener is called before dismissal, so it runs while the dialog is still showing.
     */
    @Override
    @MATInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        g_2.q(parent, view, position);
        if (itemClickListener != null) {
            itemClickListener.onItemSelect(position);
        }
        if (!keepOpen) {
            dismiss();
        }
    }

    /**
     * Works only after the single-argument constructor has found the list view.
     */
    public void setAdapter(ListAdapter adapter) {
        this.listView.setAdapter(adapter);
    }


    public class DialogItemAdapter extends BaseItemAdapter {


        public DialogItemAdapter(Context context, List<?> items) {
            super(context, items);

        }

        /**
         * Rows are recycled: a convertView from the list is reused, otherwise listitem_dialog is
         * inflated. Text comes from the item directly if it is a CharSequence, else from toString.
         * DialogListItem rows then overwrite it with getText and show their icon unless getIconRes
         * returns -1. The icon resource is decoded into a new bitmap on every bind.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Object item = getItem(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_dialog, null);
            }
            TextView tv = ((TextView) convertView.findViewById(R.id.textview));
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon_text);
            if (getTextColor(ListDialog.this) != 0) {
                tv.setTextColor(context.getResources().getColor(getTextColor(ListDialog.this)));
            }
            if (getItem(position) instanceof CharSequence) {
                tv.setText((CharSequence) getItem(position));
            } else {
                tv.setText(getItem(position).toString());
            }
            if (item instanceof DialogListItem) {
                DialogListItem dialogListItem = (DialogListItem) item;
                if (dialogListItem.getIconRes() != -1) {
                    icon.setVisibility(View.VISIBLE);
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), dialogListItem.getIconRes());
                    icon.setImageBitmap(bitmap);
                } else {
                    icon.setVisibility(View.GONE);
                }
                tv.setText(dialogListItem.getText());
            } else {
                icon.setVisibility(View.GONE);
            }

            if (checkedIndex == position) {
                convertView.findViewById(R.id.imageview).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.imageview).setVisibility(View.GONE);
            }

            return convertView;
        }
    }


    /**
     * Only stores the list in the field; the rows on screen change through setListItems.
     */
    public void setItems(List<DialogListItem> items2) {
        this.items = items2;
    }


    public void setItemClickListener(ItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Reuses the current DialogItemAdapter and swaps its items, or installs a new adapter when
     * another adapter type or none is set.
     */
    public void setListItems(List<?> items) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof DialogItemAdapter) {
            ((DialogItemAdapter) adapter).replaceItems(items);
        } else {
            setAdapter(new DialogItemAdapter(getContext(), items));
        }
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public static int getTextColor(ListDialog dialog) {
        return dialog.textColor;
    }

    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

}
