/*
 * Wraps the item_ranking_footer layout, whose LinearLayout root is the only view exposed. Unlike
 * the other bindings, bind looks up no child ids: descLayout is the same object as root, so
 * changes made through either field affect the one view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.miraimind.R;

/**
 * View Binding 生成的 Binding 类
 * 用于访问 item_ranking_footer 布局中的视图
 * 
 * 根布局为 LinearLayout，同时也是描述区域
 * 
 * @see R.layout#item_ranking_footer
 */
public final class RankingFooterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * The same instance as root, set by bind from the same rootView.
     */
    @NonNull
    public final LinearLayout descLayout;

    public RankingFooterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout descLayout) {
        this.root = rootView;
        this.descLayout = descLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RankingFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankingFooterBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the item root is returned; attaching needs a non-null parent.
        View view = inflater.inflate(R.layout.item_ranking_footer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RankingFooterBinding bind(@NonNull View rootView) {
        // An explicit check so a null root fails with message rootView before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting to LinearLayout throws ClassCastException if the root is any other view type; no
        // child lookup happens here.
        LinearLayout desc = (LinearLayout) rootView;

        return new RankingFooterBinding((LinearLayout) rootView, desc);
    }
}
