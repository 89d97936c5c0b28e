/*
 * Binds the views of the item_bot_info_old_worldview layout to typed fields, so callers reach the
 * frame root, two linear layouts, an image and three text views without repeated lookups. Either
 * inflate overload creates the layout and passes it to bind. bind can also be used directly on a
 * view inflated elsewhere. It looks up each required child by id in a fixed order and then builds
 * the holder. Any missing child stops construction with an exception naming that id, so a returned
 * binding never has a null field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class BotInfoOldWorldviewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout botList;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final LinearLayout llBotList;

    @NonNull
    public final BaseTextView tvDesc;

    @NonNull
    public final BaseTextView tvName;

    @NonNull
    public final BaseTextView tvWorldviewTitle;

    public BotInfoOldWorldviewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout botList,
                                      @NonNull ImageView ivMore, @NonNull LinearLayout llBotList,
                                      @NonNull BaseTextView tvDesc, @NonNull BaseTextView tvName,
                                      @NonNull BaseTextView tvWorldviewTitle) {
        this.rootView = rootView;
        this.botList = botList;
        this.ivMore = ivMore;
        this.llBotList = llBotList;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvWorldviewTitle = tvWorldviewTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BotInfoOldWorldviewBinding bind(@NonNull View view) {
        // id is declared outside the labeled block so that, after any break, it still holds the id
        // whose lookup just failed, and the message below reports that id.
        int id;
        // Each lookup breaks out of this block on the first null. With the order below, if both
        // iv_more and tv_name are absent, only iv_more is reported.
        missingId: {
            id = R.id.bot_list;
            LinearLayout botList = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (botList == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.ll_bot_list;
            LinearLayout llBotList = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llBotList == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            BaseTextView tvDesc = (BaseTextView) ViewBindings.findChildViewById(view, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            BaseTextView tvName = (BaseTextView) ViewBindings.findChildViewById(view, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_worldview_title;
            BaseTextView tvWorldviewTitle = (BaseTextView) ViewBindings.findChildViewById(view, id);
            if (tvWorldviewTitle == null) {
                break missingId;
            }

            // The root itself is cast, not searched, so a layout whose outermost element is not a
            // FrameLayout fails here with a ClassCastException.
            return new BotInfoOldWorldviewBinding((FrameLayout) view, botList, ivMore, llBotList, tvDesc,
                    tvName, tvWorldviewTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // "package:id/entry" name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BotInfoOldWorldviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the layout_* attributes on the layout's root element produce no layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BotInfoOldWorldviewBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                     @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent with attach set to false gives the root layout params from
        // viewGroup, and the flag below decides whether it is added. A non-null viewGroup is
        // needed when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.item_bot_info_old_worldview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
