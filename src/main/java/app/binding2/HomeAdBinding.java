/*
 * Wraps the fragment_home_ad layout, exposing its linear root, a TemplateView container, a
 * background image and a ShapeLinearLayout. inflate creates the views, and bind resolves the three
 * children by id in declared order before constructing the holder. A missing child raises an
 * exception carrying its resource name.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.ad.nativetemplates.TemplateView;

/**
 * 首页广告
 */
public final class HomeAdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as TemplateView, so the cast in bind fails if the adContainer id belongs to a view of
     * another class.
     */
    @NonNull
    public final TemplateView adContainer;

    @NonNull
    public final ImageView ivAdBg;

    @NonNull
    public final ShapeLinearLayout llVipLayout;

    public HomeAdBinding(@NonNull LinearLayout rootView, @NonNull TemplateView adContainer,
                         @NonNull ImageView ivAdBg, @NonNull ShapeLinearLayout llVipLayout) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ivAdBg = ivAdBg;
        this.llVipLayout = llVipLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeAdBinding bind(@NonNull View view) {
        // Holds the most recent id tried, so the code after the block can report exactly which
        // child was absent.
        int id;
        missingId: {
            id = R.id.adContainer;
            TemplateView adContainer = (TemplateView) ViewBindings.findChildViewById(view, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.ivAdBg;
            ImageView ivAdBg = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivAdBg == null) {
                break missingId;
            }

            id = R.id.llVipLayout;
            ShapeLinearLayout llVipLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
            if (llVipLayout == null) {
                break missingId;
            }

            // Casting the root to LinearLayout assumes the layout's outermost element is one.
            return new HomeAdBinding((LinearLayout) view, adContainer, ivAdBg, llVipLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HomeAdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout_* XML attributes produce no layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static HomeAdBinding inflate(@NonNull LayoutInflater layoutInflater,
                                        @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps inflate from attaching the root, which still gets layout params from
        // viewGroup when one is given. The explicit addView below does the attaching.
        View view = layoutInflater.inflate(R.layout.fragment_home_ad, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
