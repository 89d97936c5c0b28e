/*
 * Maps the fragment_feed layout, a FrameLayout root, onto fifteen child references. These are a
 * search icon, a title LinearLayout, a HorizontalScrollView, a top container, a CatchViewPager and
 * a nested badge binding. There are also three sets named character, image and live, each with a
 * LinearLayout, a FixAspectRatioFrameLayout and a BaseTextView. inflate creates the tree and
 * passes its root to bind, which resolves every child by id in a fixed order and fails on the
 * first absent one. The resulting object only holds references, read through its final fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CatchViewPager;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class FragmentFeedBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LinearLayout clFeedTitle;
    /**
     * Unlike every other field this is a binding object, not a view; the badge's own views are
     * reached through its fields and root.
     */
    @NonNull
    public final AdminCountBadgeBinding flAdminBadge;
    @NonNull
    public final FixAspectRatioFrameLayout flCharacter;
    @NonNull
    public final FixAspectRatioFrameLayout flImage;
    @NonNull
    public final FixAspectRatioFrameLayout flLive;
    @NonNull
    public final HorizontalScrollView hsvFeedTitle;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final LinearLayout llCharacter;
    @NonNull
    public final LinearLayout llImage;
    @NonNull
    public final LinearLayout llLive;
    @NonNull
    public final LinearLayout llTopContainer;
    @NonNull
    public final BaseTextView tvCharacter;
    @NonNull
    public final BaseTextView tvImage;
    @NonNull
    public final BaseTextView tvLive;
    @NonNull
    public final CatchViewPager vpFeed;

    /**
     * Stores the given references as they are, with no lookup or null check of its own. Only bind
     * ties all fields to one inflated layout.
     */
    public FragmentFeedBinding(
        @NonNull FrameLayout rootView,
        @NonNull LinearLayout clFeedTitle,
        @NonNull AdminCountBadgeBinding flAdminBadge,
        @NonNull FixAspectRatioFrameLayout flCharacter,
        @NonNull FixAspectRatioFrameLayout flImage,
        @NonNull FixAspectRatioFrameLayout flLive,
        @NonNull HorizontalScrollView hsvFeedTitle,
        @NonNull ImageView ivSearch,
        @NonNull LinearLayout llCharacter,
        @NonNull LinearLayout llImage,
        @NonNull LinearLayout llLive,
        @NonNull LinearLayout llTopContainer,
        @NonNull BaseTextView tvCharacter,
        @NonNull BaseTextView tvImage,
        @NonNull BaseTextView tvLive,
        @NonNull CatchViewPager vpFeed
    ) {
        this.rootView = rootView;
        this.clFeedTitle = clFeedTitle;
        this.flAdminBadge = flAdminBadge;
        this.flCharacter = flCharacter;
        this.flImage = flImage;
        this.flLive = flLive;
        this.hsvFeedTitle = hsvFeedTitle;
        this.ivSearch = ivSearch;
        this.llCharacter = llCharacter;
        this.llImage = llImage;
        this.llLive = llLive;
        this.llTopContainer = llTopContainer;
        this.tvCharacter = tvCharacter;
        this.tvImage = tvImage;
        this.tvLive = tvLive;
        this.vpFeed = vpFeed;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, giving a detached root without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Attach stays false so inflate returns this layout's root, not the parent, and bind
        // searches the right tree. Attaching happens below, and a true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedBinding bind(@NonNull View rootView) {
        // Any missing required view breaks out to the error below with its id.
        int id;
        // Each lookup sets id before searching, so a break carries the id of the missing view to
        // the error below. Lookups run in a fixed order, so with both ivSearch and vpFeed absent
        // the message reports ivSearch, the earlier one.
        missingId: {
            id = R.id.clFeedTitle;
            LinearLayout clFeedTitle = ViewBindings.findChildViewById(rootView, id);
            if (clFeedTitle == null) {
                break missingId;
            }

            id = R.id.flAdminBadge;
            // The badge is found as a plain View because its subtree is wrapped by
            // AdminCountBadgeBinding rather than stored directly.
            View viewflAdminBadge = ViewBindings.findChildViewById(rootView, id);
            if (viewflAdminBadge == null) {
                break missingId;
            }
            // Any exception from AdminCountBadgeBinding.bind propagates straight out of this
            // method. Only null lookups break to the shared missing-view error, and the remaining
            // lookups after this point never run.
            AdminCountBadgeBinding flAdminBadge = AdminCountBadgeBinding.bind(viewflAdminBadge);

            id = R.id.flCharacter;
            FixAspectRatioFrameLayout flCharacter = ViewBindings.findChildViewById(rootView, id);
            if (flCharacter == null) {
                break missingId;
            }

            id = R.id.flImage;
            FixAspectRatioFrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
            if (flImage == null) {
                break missingId;
            }

            id = R.id.flLive;
            FixAspectRatioFrameLayout flLive = ViewBindings.findChildViewById(rootView, id);
            if (flLive == null) {
                break missingId;
            }

            // The id resource is snake_case while the field is camelCase, so this lookup depends
            // on the layout keeping the id hsv_feed_title.
            id = R.id.hsv_feed_title;
            HorizontalScrollView hsvFeedTitle = ViewBindings.findChildViewById(rootView, id);
            if (hsvFeedTitle == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.llCharacter;
            LinearLayout llCharacter = ViewBindings.findChildViewById(rootView, id);
            if (llCharacter == null) {
                break missingId;
            }

            id = R.id.llImage;
            LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
            if (llImage == null) {
                break missingId;
            }

            id = R.id.llLive;
            LinearLayout llLive = ViewBindings.findChildViewById(rootView, id);
            if (llLive == null) {
                break missingId;
            }

            id = R.id.llTopContainer;
            LinearLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTopContainer == null) {
                break missingId;
            }

            id = R.id.tvCharacter;
            BaseTextView tvCharacter = ViewBindings.findChildViewById(rootView, id);
            if (tvCharacter == null) {
                break missingId;
            }

            id = R.id.tvImage;
            BaseTextView tvImage = ViewBindings.findChildViewById(rootView, id);
            if (tvImage == null) {
                break missingId;
            }

            id = R.id.tvLive;
            BaseTextView tvLive = ViewBindings.findChildViewById(rootView, id);
            if (tvLive == null) {
                break missingId;
            }

            id = R.id.vpFeed;
            CatchViewPager vpFeed = ViewBindings.findChildViewById(rootView, id);
            if (vpFeed == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all fifteen lookups succeed; a different
            // root type throws ClassCastException here.
            return new FragmentFeedBinding((FrameLayout) rootView, clFeedTitle, flAdminBadge, flCharacter, flImage, flLive, hsvFeedTitle, ivSearch, llCharacter, llImage, llLive, llTopContainer, tvCharacter, tvImage, tvLive, vpFeed);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
