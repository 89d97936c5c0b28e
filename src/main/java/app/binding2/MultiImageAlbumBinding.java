/*
 * Inflates or wraps the multi-image album screen layout and exposes its FrameLayout root plus
 * eight child views, including a ViewPager2 and three shape text views. Both inflate overloads
 * pass the inflated view to bind, which looks up each child by resource ID in field order and
 * throws a NullPointerException naming the first ID that is not found. Only after all eight
 * lookups succeed is the root cast and the binding built; callers then use the final fields and
 * getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dd.base.weight.BaseShapeTextView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;

/**
 * View Binding for activity_mutli_imagea_album.xml
 *
 * 映射的控件 ID：
 * - fl_title_bar → flTitleBar
 * - iv_back → ivBack
 * - iv_share → ivShare
 * - llTopContainer → llTopContainer
 * - tvAll → tvAll
 * - tvCollect → tvCollect
 * - tvConvoMoment → tvConvoMoment
 * - vpImage → vpImage
 */
public final class MultiImageAlbumBinding implements ViewBinding {

    /**
     * Same view that was passed to bind and that getRoot returns.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout flTitleBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivShare;

    /**
     * Bound from R.id.llTopContainer, an ID already in camelCase, so the field name matches the ID
     * exactly; the same holds for tvAll, tvCollect, tvConvoMoment and vpImage.
     */
    @NonNull
    public final ShapeLinearLayout llTopContainer;

    @NonNull
    public final BaseShapeTextView tvAll;

    @NonNull
    public final BaseShapeTextView tvCollect;

    @NonNull
    public final BaseShapeTextView tvConvoMoment;

    @NonNull
    public final ViewPager2 vpImage;

    /**
     * Assigns the given views without checking them; bind is what guarantees each one exists
     * before calling this.
     */
    public MultiImageAlbumBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout flTitleBar,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivShare,
            @NonNull ShapeLinearLayout llTopContainer,
            @NonNull BaseShapeTextView tvAll,
            @NonNull BaseShapeTextView tvCollect,
            @NonNull BaseShapeTextView tvConvoMoment,
            @NonNull ViewPager2 vpImage
    ) {
        this.root = rootView;
        this.flTitleBar = flTitleBar;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.llTopContainer = llTopContainer;
        this.tvAll = tvAll;
        this.tvCollect = tvCollect;
        this.tvConvoMoment = tvConvoMoment;
        this.vpImage = vpImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MultiImageAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root element's layout_* attributes have no container to be
        // resolved against during inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiImageAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The inflater receives parent only to build layout params and never attaches; the addView
        // below does that, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_mutli_imagea_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiImageAlbumBinding bind(@NonNull View rootView) {
        // Reused for every lookup so the exception can name the failing ID; the starting zero is
        // overwritten before the first search.
        int id = 0;

        id = R.id.fl_title_bar;
        // findChildViewById searches the descendants of rootView, not rootView itself, so each of
        // these IDs must be on a child view.
        FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
        if (flTitleBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_share;
        ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
        if (ivShare == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.llTopContainer;
        ShapeLinearLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
        if (llTopContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvAll;
        BaseShapeTextView tvAll = ViewBindings.findChildViewById(rootView, id);
        if (tvAll == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvCollect;
        BaseShapeTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
        if (tvCollect == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvConvoMoment;
        BaseShapeTextView tvConvoMoment = ViewBindings.findChildViewById(rootView, id);
        if (tvConvoMoment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.vpImage;
        // Last lookup; if only the pager is absent, the seven views already found are dropped and
        // the exception names vpImage.
        ViewPager2 vpImage = ViewBindings.findChildViewById(rootView, id);
        if (vpImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Throws ClassCastException if the layout root is not a FrameLayout, after all children
        // have been found.
        return new MultiImageAlbumBinding(
                (FrameLayout) rootView,
                flTitleBar,
                ivBack,
                ivShare,
                llTopContainer,
                tvAll,
                tvCollect,
                tvConvoMoment,
                vpImage
        );
    }
}
