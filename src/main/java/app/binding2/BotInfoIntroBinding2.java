/*
 * Gives typed access to the views of the item_bot_info_intro_bot layout, whose top view is cast to
 * LinearLayout. Both inflate overloads end in bind, which finds each required child by id. bind
 * then either builds the immutable holder or throws, naming the first absent id.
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
import com.talvetra.miraimind.weights.TopCropImageView;

public final class BotInfoIntroBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TopCropImageView ivAvatar;

    @NonNull
    public final BaseTextView tvContent;

    @NonNull
    public final BaseTextView tvName;

    public BotInfoIntroBinding2(@NonNull LinearLayout rootView, @NonNull TopCropImageView ivAvatar,
            @NonNull BaseTextView tvContent, @NonNull BaseTextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BotInfoIntroBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BotInfoIntroBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent while inflating unattached lets the root get its layout params from
        // parent. Attaching is then done by hand, so parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_bot_info_intro_bot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BotInfoIntroBinding2 bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so a break out of this block leaves id on the first
        // missing view. For example, a missing tv_content stops the search before tv_name is
        // tried.
        missingId: {
            id = R.id.iv_avatar;
            TopCropImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_content;
            BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_name;
            BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new BotInfoIntroBinding2((LinearLayout) rootView, ivAvatar, tvContent, tvName);
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
