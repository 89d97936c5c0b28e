/*
 * Holds typed references to the views of the bot-info item layout, so callers don't repeat id
 * lookups. Either inflate overload builds the layout and hands its root to bind. bind finds six
 * required child views by id and stores them, with the root, in one instance whose fields are
 * final. bind can also be called on a view that is already inflated. A missing child makes bind
 * throw an exception naming that id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class BotInfoWorldBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the view it receives to LinearLayout, so the layout's top
     * element has to be one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout botList;

    @NonNull
    public final LinearLayout botListLl;

    @NonNull
    public final LinearLayout contentBg;

    @NonNull
    public final ImageView moreBotIv;

    @NonNull
    public final BaseTextView tvContent;

    @NonNull
    public final BaseTextView tvTitle;

    public BotInfoWorldBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout botList,
                               @NonNull LinearLayout botListLl, @NonNull LinearLayout contentBg,
                               @NonNull ImageView moreBotIv, @NonNull BaseTextView tvContent,
                               @NonNull BaseTextView tvTitle) {
        this.rootView = rootView;
        this.botList = botList;
        this.botListLl = botListLl;
        this.contentBg = contentBg;
        this.moreBotIv = moreBotIv;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BotInfoWorldBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BotInfoWorldBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the call returns the layout's own root
        // rather than parent. A given parent only supplies layout params. Attaching happens by
        // hand below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_bot_info_world_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BotInfoWorldBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each step writes its id into id before searching. When a null check breaks out of
            // the block, id still holds the id of the first view that was absent, and the message
            // below uses it.
            id = R.id.bot_list;
            LinearLayout botList = ViewBindings.findChildViewById(rootView, id);
            if (botList == null) {
                break missingId;
            }

            id = R.id.bot_list_ll;
            LinearLayout botListLl = ViewBindings.findChildViewById(rootView, id);
            if (botListLl == null) {
                break missingId;
            }

            id = R.id.content_bg;
            LinearLayout contentBg = ViewBindings.findChildViewById(rootView, id);
            if (contentBg == null) {
                break missingId;
            }

            id = R.id.more_bot_iv;
            ImageView moreBotIv = ViewBindings.findChildViewById(rootView, id);
            if (moreBotIv == null) {
                break missingId;
            }

            id = R.id.tv_content;
            BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, even when all
            // six children were found.
            return new BotInfoWorldBinding((LinearLayout) rootView, botList, botListLl, contentBg, moreBotIv,
                    tvContent, tvTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into a
        // "package:type/entry" name. For example, a missing tv_title gives a message ending in
        // ":id/tv_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
