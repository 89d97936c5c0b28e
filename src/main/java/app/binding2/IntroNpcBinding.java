/*
 * Holds the avatar image, content text and name text of the item_intro_npc layout under a
 * LinearLayout root. The inflate methods inflate the layout and pass its root to bind, which looks
 * up the three ids in order and throws at the first missing one, naming it.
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

/**
 * View Binding 生成的 Binding 类
 * 用于访问 item_intro_npc 布局中的视图
 * 
 * @see R.layout#item_intro_npc
 */
public final class IntroNpcBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final BaseTextView tvContent;

    @NonNull
    public final BaseTextView tvName;

    public IntroNpcBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivAvatar,
            @NonNull BaseTextView tvContent,
            @NonNull BaseTextView tvName) {
        this.root = rootView;
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static IntroNpcBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent LayoutParams are built for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntroNpcBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the item's own root; a true attachToParent
        // needs a non-null parent.
        View view = inflater.inflate(R.layout.item_intro_npc, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static IntroNpcBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so a failure can be reported by name.
        int id;
        missingView:
        {
            // Ids are snake-case, such as iv_avatar, while fields are camelCase.
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingView;
            }

            id = R.id.tv_content;
            BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingView;
            }

            id = R.id.tv_name;
            BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingView;
            }

            // The cast requires the root to be a LinearLayout.
            return new IntroNpcBinding((LinearLayout) rootView, ivAvatar, tvContent, tvName);
        }
        // Turns the failed numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
