/*
 * View binding for the popup title layout. inflate builds the layout, and bind looks up the title
 * text and the arrow by id and wraps them together with the root. The binding only holds
 * references: callers read tvTitle and ivArrow directly, and getRoot returns the LinearLayout root
 * so it can be added to a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

/** ViewBinding for R.layout.view_popup_title, the title and arrow of PopupTitleView. */
public final class PopupTitleViewBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final BaseTextView tvTitle;

    @NonNull public final ImageView ivArrow;

    private PopupTitleViewBinding(@NonNull LinearLayout rootView, @NonNull BaseTextView tvTitle,
            @NonNull ImageView ivArrow) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ivArrow = ivArrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupTitleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated without attaching, so addView runs at most once, and only
        // when attachToParent asks for it. A given parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.view_popup_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupTitleViewBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout, so the
        // layout and this class must change together.
        return new PopupTitleViewBinding((LinearLayout) rootView,
                (BaseTextView) rootView.findViewById(R.id.tvTitle),
                (ImageView) rootView.findViewById(R.id.ivArrow));
    }
}
