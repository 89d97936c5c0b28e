/*
 * Alert dialog listing items in rows that have a title line and an optional subtitle line. A row
 * tap is tracked and reported by position to the ItemSelectListener, and the dialog then closes
 * unless keepOpen is set. Pair items give the title from first and the subtitle from second, and
 * zipPairs builds such pairs from a key list and a map. Plain text items fill only the title, and
 * other objects use toString. Colors are color resource ids, applied only when positive, and empty
 * text hides its view.
 */
package ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetra.autotracker.android.sdk.MATInstrumented;
import com.talvetra.autotracker.android.sdk.g_2;
import com.talvetra.momo.android.R;

import app.util7.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import adapter.BaseItemAdapter;

/**
 * 有一个列表控件，有标题，和子标题
 */
public class SubtitleListDialog extends AppAlertDialog implements AdapterView.OnItemClickListener {

    public ListView listView = null;

    public ItemSelectListener itemClickListener = null;

    /**
     * When true, selecting a row leaves the dialog open.
     */
    public boolean keepOpen;

    public void setCheckedIndex(int index){
        checkedIndex = index;
    }


    public int checkedIndex = -1;

    /**
     * Color resource id for titles; 0 or below keeps the color from the layout.
     */
    public int textColor = 0;

    /**
     * item的子标题颜色
     */
    public int subTextColor = 0;

    public void setSubTextColor(int color){
        subTextColor = color;
    }

    public static int getTextColor(SubtitleListDialog dialog){
        return dialog.textColor;
    }
    public static int getSubTextColor(SubtitleListDialog dialog){
        return dialog.subTextColor;
    }

    public SubtitleListDialog(Context ctx, List<?> items) {
        this(ctx);
        this.setAdapter(new SubtitleItemAdapter(getContext(), items));
    }

    public SubtitleListDialog(Context ctx, List<?> items, int checkedIndex) {
        this(ctx, items);
        this.checkedIndex = checkedIndex;
    }

    public SubtitleListDialog(Context ctx, Object[] items) {
        this(ctx, Arrays.asList(items));
    }


    /**
     * The string array is passed on as Object[], so each row shows one string as its title.
     */
    public SubtitleListDialog(Context ctx, int arrayResId) {
        this(ctx, ctx.getResources().getStringArray(arrayResId));
    }

    public SubtitleListDialog(Context ctx, CharSequence[] items, int checkedIndex) {
        this(ctx, items);
        this.checkedIndex = checkedIndex;
    }

    /**
     * Same setup as ListDialog: the list is wrapped by setContentView(View) before
     * setContentPadding zeroes the left and right padding.
     */
    public SubtitleListDialog(Context context) {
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
     * The listener runs before dismissal, while the dialog is still showing.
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

    public void setAdapter(ListAdapter adapter) {
        this.listView.setAdapter(adapter);
    }

    public class SubtitleItemAdapter extends BaseItemAdapter {
        public SubtitleItemAdapter(Context context, List<?> items) {
            super(context, items);
        }

        /**
         * Reuses convertView or inflates listitem_sub_title, and both color paths apply the title
         * color only when it is positive. A Pair shows first as the title and second as the
         * subtitle; a null second becomes an empty string, so the subtitle is hidden. Other
         * non-null objects get their toString as the title and a hidden subtitle, and a null item
         * sets no text.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = getItem(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_sub_title, null);
            }
            TextView titleView = (TextView) convertView.findViewById(R.id.title);
            TextView subTextView = (TextView)convertView.findViewById(R.id.sub_title);
            if (getTextColor(SubtitleListDialog.this) > 0) {
                titleView.setTextColor(context.getResources().getColor(getTextColor(SubtitleListDialog.this)));
            }

            applyTextColor(SubtitleListDialog.this,titleView,getTextColor(SubtitleListDialog.this));

            applyTextColor(SubtitleListDialog.this,subTextView,getSubTextColor(SubtitleListDialog.this));

            if (item instanceof CharSequence) {
                titleView.setText((CharSequence) item);
            }else if(item instanceof Pair){
                Pair itemPair = (Pair)item;
                applyText(SubtitleListDialog.this,titleView,itemPair.first);
                applyText(SubtitleListDialog.this,subTextView,itemPair.second != null ? itemPair.second : "");
            } else if(item!= null) {
                applyText(SubtitleListDialog.this,titleView,item.toString());
                applyText(SubtitleListDialog.this,subTextView,"");
            }
            return convertView;
        }
    }

    public void setItemClickListener(ItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setListItems(List<?> items) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof SubtitleItemAdapter) {
            ((SubtitleItemAdapter) adapter).replaceItems(items);
        } else {
            setAdapter(new SubtitleItemAdapter(getContext(), items));
        }
    }

    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }



    /**
     * These static forms let the inner adapter call the dialog's helpers with an explicit
     * instance.
     */
    public static void applyText(SubtitleListDialog dialog,TextView textView, Object object){
        dialog.setTextOrHide(textView,object);
    }

    public static void applyTextColor(SubtitleListDialog dialog, TextView textView, int colorRes){
        dialog.setTextColorRes(textView,colorRes);
    }


    /**
     * CharSequence values go through setTextOrGone, which can hide the view; other non-null
     * objects set their toString text without changing visibility; null does nothing. Example: a
     * Pair whose second value is an empty string hides the subtitle, while an Integer 0 shows the
     * text 0.
     */
    public final void setTextOrHide(TextView v,Object o){
        if(o instanceof CharSequence){
            setTextOrGone(v,(CharSequence)o);
        }else if(o!=null){
            v.setText(o.toString());
        }
    }

    /**
     * Non-empty text is set and the view made visible, so a view hidden on an earlier bind shows
     * again; null or empty text only hides the view and keeps its old text.
     */
    public final void setTextOrGone(TextView v, CharSequence o){
        if(!TextUtils.isEmpty(o)){
            v.setText(o);
            v.setVisibility(View.VISIBLE);
        }else{
            v.setVisibility(View.GONE);
        }
    }

    /**
     * colorRes is a resource id resolved through ResourceUtils; 0 or a negative value leaves the
     * current color.
     */
    public final void setTextColorRes(TextView v,int colorRes){
        if(colorRes > 0){
            v.setTextColor(ResourceUtils.getColor(colorRes));
        }
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * 根据key 和 Map对应关系，得到键值对集合
     */
    public static List<Pair<String,String>> zipPairs(List<String> keys, Map<String,String> map){
        // Builds one pair per key in key order, holding the map's value, or null when the map is
        // null or lacks the key; duplicate keys give duplicate rows. Example: keys a and b with a
        // map holding a=1 yield (a, 1) and (b, null), and the second row then shows no subtitle.
        // keys must not be null.
        List<Pair<String,String>> items = new ArrayList<>();
        for(int i = 0 ;i < keys.size() ;i ++){
            String key = keys.get(i);
            Pair<String,String> item = new Pair<String, String>(key,map != null ? map.get(key) : null);
            items.add(item);
        }
        return items;
    }

    /**
     * 同zipPairs
     */
    public static List<Pair<String,String>> zipArrayPairs(String[] keys, Map<String,String> map){
        // The array is wrapped with Arrays.asList, so the pairs follow the array order.
        return zipPairs(Arrays.asList(keys),map);
    }
}
