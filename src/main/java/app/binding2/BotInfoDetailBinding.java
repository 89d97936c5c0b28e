/*
 * Binds the views of the item_bot_info_detail layout to typed fields. inflate builds the view tree
 * and passes its root to bind. bind finds the content background and the two text views by id and
 * stores them with the root. Lookups run in a fixed order and stop at the first view that is
 * absent, and that view's resource name goes into a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class BotInfoDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentBg;

    @NonNull
    public final BaseTextView tvContent;

    @NonNull
    public final BaseTextView tvTitle;

    public BotInfoDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentBg,
            @NonNull BaseTextView tvContent, @NonNull BaseTextView tvTitle) {
        this.rootView = rootView;
        this.contentBg = contentBg;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BotInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BotInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but not attaching gives the root its layout params from parent
        // while still returning the root itself, which bind needs. If attachToParent is true and
        // parent is null, the call fails at addView.
        View root = inflater.inflate(R.layout.item_bot_info_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BotInfoDetailBinding bind(@NonNull View rootView) {
        // Keeps the id of the latest lookup. If content_bg is found but tv_content is not, it
        // still holds tv_content when the exception is built.
        int id;
        missingId: {
            id = R.id.content_bg;
            LinearLayout contentBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentBg != null) {
                id = R.id.tv_content;
                BaseTextView tvContent = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvContent != null) {
                    id = R.id.tv_title;
                    BaseTextView tvTitle = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        return new BotInfoDetailBinding((LinearLayout) rootView, contentBg, tvContent, tvTitle);
                    }
                }
            }
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
