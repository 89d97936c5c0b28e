/*
 * Binds the views of the item_intro_user layout, an avatar image and a content text. inflate
 * creates the view tree and calls bind. bind looks up both children by id and throws a
 * NullPointerException naming the first missing one, so a returned binding always holds both
 * views.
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
 * Item 对应布局文件的 ViewBinding 类
 * 用于类型安全地访问 Item 中的控件
 */
public final class ItemIntroUserBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final BaseTextView content;

    /**
     * bind passes avatar before content, in this parameter order.
     */
    public ItemIntroUserBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView avatar,
            @NonNull BaseTextView content) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIntroUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIntroUserBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false, so the parent only supplies layout params. If
        // attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.item_intro_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIntroUserBinding bind(@NonNull View rootView) {
        int viewId;

        // Filled from the view with id iv_avatar. The content field is filled from tv_content
        // below.
        viewId = R.id.iv_avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, viewId);
        if (avatar == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.tv_content;
        BaseTextView content = ViewBindings.findChildViewById(rootView, viewId);
        if (content == null) {
            throw missingId(rootView, viewId);
        }

        // The cast requires a LinearLayout root and throws ClassCastException otherwise.
        return new ItemIntroUserBinding((LinearLayout) rootView,
                avatar,
                content);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int viewId) {
        // Turns the numeric id into its full resource name, so the message ends in, for example,
        // :id/tv_content.
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
