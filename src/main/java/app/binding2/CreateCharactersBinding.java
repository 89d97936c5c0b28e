/*
 * Holds direct references to the views of the activity_create_characters layout, so callers reach
 * each one without repeated id lookups. Both inflate methods inflate the layout and then hand its
 * root to bind; a caller with an already inflated root can call bind directly. bind looks up
 * thirty ids under the root in a fixed order and throws at the first id it cannot find, naming
 * that id. Only when every lookup succeeds does it call the constructor, so each field of a
 * finished instance is set and final, and no state is shared between instances.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

/**
 * View Binding 生成的 Binding 类
 * 用于访问 activity_create_characters 布局中的视图
 * 
 * @see R.layout#activity_create_characters
 */
public final class CreateCharactersBinding implements ViewBinding {
    /**
     * The layout's top view; bind casts the passed root to ConstraintLayout, so the layout's
     * outermost element must be one.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View bgGuide1Shadow;

    @NonNull
    public final View bgGuide2Shadow;

    @NonNull
    public final FixAspectRatioFrameLayout flDraft;

    /**
     * Typed ConstraintLayout despite its prefix, so bind's lookup only succeeds if the layout
     * element with this id is a ConstraintLayout; any other type fails with a ClassCastException,
     * not the missing-view message.
     */
    @NonNull
    public final ConstraintLayout flGuide1Overlay;

    @NonNull
    public final ConstraintLayout flGuide2Overlay;

    /**
     * Bound from id fl_image, which is spelled differently from the field, so search the layout
     * for that id when tracing this view.
     */
    @NonNull
    public final FrameLayout flImage;

    @NonNull
    public final FrameLayout flInputLongDes;

    @NonNull
    public final FrameLayout flPreview;

    @NonNull
    public final FrameLayout flTag;

    @NonNull
    public final FrameLayout flTitleBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivGuide1Hand;

    @NonNull
    public final ImageView ivGuide1Mascot;

    @NonNull
    public final ImageView ivGuide1Target;

    @NonNull
    public final ImageView ivGuide2Hand;

    @NonNull
    public final ImageView ivGuide2Mascot;

    @NonNull
    public final ImageView ivGuide2Target;

    @NonNull
    public final LinearLayout llGuide1Bubble;

    @NonNull
    public final LinearLayout llGuide2Bubble;

    /**
     * Typed ConstraintLayout although named with an ll prefix; the layout element must match that
     * type for bind to succeed.
     */
    @NonNull
    public final ConstraintLayout llPublish;

    @NonNull
    public final LinearLayout llTip;

    @NonNull
    public final RecyclerView rvTabs;

    @NonNull
    public final BaseTextView tvDraft;

    @NonNull
    public final BaseTextView tvGuide1Text;

    @NonNull
    public final BaseTextView tvGuide2Text;

    @NonNull
    public final BaseTextView tvImageTitle;

    @NonNull
    public final BaseTextView tvPublish;

    @NonNull
    public final BaseTextView tvTip;

    /**
     * A CheckBox even though its name starts with tv; it is bound from id tv_tip_check.
     */
    @NonNull
    public final CheckBox tvTipCheck;

    @NonNull
    public final ViewPager2 vpInfo;

    /**
     * Stores the views exactly as given and checks nothing itself; bind is the path that first
     * verifies all thirty exist, so a direct caller must pass views from one inflated tree to keep
     * root and the other fields consistent.
     */
    public CreateCharactersBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bgGuide1Shadow,
            @NonNull View bgGuide2Shadow,
            @NonNull FixAspectRatioFrameLayout flDraft,
            @NonNull ConstraintLayout flGuide1Overlay,
            @NonNull ConstraintLayout flGuide2Overlay,
            @NonNull FrameLayout flImage,
            @NonNull FrameLayout flInputLongDes,
            @NonNull FrameLayout flPreview,
            @NonNull FrameLayout flTag,
            @NonNull FrameLayout flTitleBar,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivGuide1Hand,
            @NonNull ImageView ivGuide1Mascot,
            @NonNull ImageView ivGuide1Target,
            @NonNull ImageView ivGuide2Hand,
            @NonNull ImageView ivGuide2Mascot,
            @NonNull ImageView ivGuide2Target,
            @NonNull LinearLayout llGuide1Bubble,
            @NonNull LinearLayout llGuide2Bubble,
            @NonNull ConstraintLayout llPublish,
            @NonNull LinearLayout llTip,
            @NonNull RecyclerView rvTabs,
            @NonNull BaseTextView tvDraft,
            @NonNull BaseTextView tvGuide1Text,
            @NonNull BaseTextView tvGuide2Text,
            @NonNull BaseTextView tvImageTitle,
            @NonNull BaseTextView tvPublish,
            @NonNull BaseTextView tvTip,
            @NonNull CheckBox tvTipCheck,
            @NonNull ViewPager2 vpInfo) {
        this.root = rootView;
        this.bgGuide1Shadow = bgGuide1Shadow;
        this.bgGuide2Shadow = bgGuide2Shadow;
        this.flDraft = flDraft;
        this.flGuide1Overlay = flGuide1Overlay;
        this.flGuide2Overlay = flGuide2Overlay;
        this.flImage = flImage;
        this.flInputLongDes = flInputLongDes;
        this.flPreview = flPreview;
        this.flTag = flTag;
        this.flTitleBar = flTitleBar;
        this.ivBack = ivBack;
        this.ivGuide1Hand = ivGuide1Hand;
        this.ivGuide1Mascot = ivGuide1Mascot;
        this.ivGuide1Target = ivGuide1Target;
        this.ivGuide2Hand = ivGuide2Hand;
        this.ivGuide2Mascot = ivGuide2Mascot;
        this.ivGuide2Target = ivGuide2Target;
        this.llGuide1Bubble = llGuide1Bubble;
        this.llGuide2Bubble = llGuide2Bubble;
        this.llPublish = llPublish;
        this.llTip = llTip;
        this.rvTabs = rvTabs;
        this.tvDraft = tvDraft;
        this.tvGuide1Text = tvGuide1Text;
        this.tvGuide2Text = tvGuide2Text;
        this.tvImageTitle = tvImageTitle;
        this.tvPublish = tvPublish;
        this.tvTip = tvTip;
        this.tvTipCheck = tvTipCheck;
        this.vpInfo = vpInfo;
    }

    /**
     * Returns ConstraintLayout, narrower than the View declared by ViewBinding, so callers can use
     * layout-specific methods on the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams; use
     * the three-argument form when the view will live in a known container.
     */
    @NonNull
    public static CreateCharactersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it
     * directly; with false, parent may be null and only affects LayoutParams.
     */
    @NonNull
    public static CreateCharactersBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot so inflate returns the layout's own root rather
        // than parent, which is what bind and getRoot need; attaching is done separately below.
        View view = inflater.inflate(R.layout.activity_create_characters, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attach, so if it throws, the inflated view has already been added to
        // parent.
        return bind(view);
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches under rootView; rootView
     * must be the root of this layout, not a parent container or a child.
     */
    @NonNull
    public static CreateCharactersBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup just failed, which the code after the block reports.
        int id;
        // A break out of this block skips the constructor call and lands on the exception code;
        // the block can only end normally through its return, so reaching the lines after it
        // always means a view was missing.
        missingView:
        {
            // Lookups run in field order and stop at the first failure, so only one missing id is
            // ever reported; for example, if both ivBack and vpInfo are absent, the message names
            // only ivBack. Each result is assigned to its declared type, so a view of the wrong
            // type throws ClassCastException here.
            id = R.id.bgGuide1Shadow;
            View bgGuide1Shadow = ViewBindings.findChildViewById(rootView, id);
            if (bgGuide1Shadow == null) {
                break missingView;
            }

            id = R.id.bgGuide2Shadow;
            View bgGuide2Shadow = ViewBindings.findChildViewById(rootView, id);
            if (bgGuide2Shadow == null) {
                break missingView;
            }

            id = R.id.flDraft;
            FixAspectRatioFrameLayout flDraft = ViewBindings.findChildViewById(rootView, id);
            if (flDraft == null) {
                break missingView;
            }

            id = R.id.flGuide1Overlay;
            ConstraintLayout flGuide1Overlay = ViewBindings.findChildViewById(rootView, id);
            if (flGuide1Overlay == null) {
                break missingView;
            }

            id = R.id.flGuide2Overlay;
            ConstraintLayout flGuide2Overlay = ViewBindings.findChildViewById(rootView, id);
            if (flGuide2Overlay == null) {
                break missingView;
            }

            // Snake-case ids from here on map to camelCase fields, so the id name and field name
            // differ.
            id = R.id.fl_image;
            FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
            if (flImage == null) {
                break missingView;
            }

            id = R.id.fl_input_long_des;
            FrameLayout flInputLongDes = ViewBindings.findChildViewById(rootView, id);
            if (flInputLongDes == null) {
                break missingView;
            }

            id = R.id.fl_preview;
            FrameLayout flPreview = ViewBindings.findChildViewById(rootView, id);
            if (flPreview == null) {
                break missingView;
            }

            id = R.id.fl_tag;
            FrameLayout flTag = ViewBindings.findChildViewById(rootView, id);
            if (flTag == null) {
                break missingView;
            }

            id = R.id.fl_title_bar;
            FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (flTitleBar == null) {
                break missingView;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingView;
            }

            // The ids numbered 1 and 2 form two parallel groups of hand, mascot and target images;
            // each group is looked up separately and every member is required.
            id = R.id.ivGuide1Hand;
            ImageView ivGuide1Hand = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide1Hand == null) {
                break missingView;
            }

            id = R.id.ivGuide1Mascot;
            ImageView ivGuide1Mascot = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide1Mascot == null) {
                break missingView;
            }

            id = R.id.ivGuide1Target;
            ImageView ivGuide1Target = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide1Target == null) {
                break missingView;
            }

            id = R.id.ivGuide2Hand;
            ImageView ivGuide2Hand = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide2Hand == null) {
                break missingView;
            }

            id = R.id.ivGuide2Mascot;
            ImageView ivGuide2Mascot = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide2Mascot == null) {
                break missingView;
            }

            id = R.id.ivGuide2Target;
            ImageView ivGuide2Target = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide2Target == null) {
                break missingView;
            }

            id = R.id.llGuide1Bubble;
            LinearLayout llGuide1Bubble = ViewBindings.findChildViewById(rootView, id);
            if (llGuide1Bubble == null) {
                break missingView;
            }

            id = R.id.llGuide2Bubble;
            LinearLayout llGuide2Bubble = ViewBindings.findChildViewById(rootView, id);
            if (llGuide2Bubble == null) {
                break missingView;
            }

            id = R.id.llPublish;
            ConstraintLayout llPublish = ViewBindings.findChildViewById(rootView, id);
            if (llPublish == null) {
                break missingView;
            }

            id = R.id.llTip;
            LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
            if (llTip == null) {
                break missingView;
            }

            id = R.id.rvTabs;
            RecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
            if (rvTabs == null) {
                break missingView;
            }

            id = R.id.tvDraft;
            BaseTextView tvDraft = ViewBindings.findChildViewById(rootView, id);
            if (tvDraft == null) {
                break missingView;
            }

            id = R.id.tvGuide1Text;
            BaseTextView tvGuide1Text = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide1Text == null) {
                break missingView;
            }

            id = R.id.tvGuide2Text;
            BaseTextView tvGuide2Text = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide2Text == null) {
                break missingView;
            }

            id = R.id.tvImageTitle;
            BaseTextView tvImageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvImageTitle == null) {
                break missingView;
            }

            id = R.id.tvPublish;
            BaseTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
            if (tvPublish == null) {
                break missingView;
            }

            id = R.id.tvTip;
            BaseTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingView;
            }

            // The id tv_tip_check is stored in the CheckBox field tvTipCheck.
            id = R.id.tv_tip_check;
            CheckBox tvTipCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvTipCheck == null) {
                break missingView;
            }

            id = R.id.vpInfo;
            ViewPager2 vpInfo = ViewBindings.findChildViewById(rootView, id);
            if (vpInfo == null) {
                break missingView;
            }

            // Reached only when all thirty lookups returned non-null; the cast throws
            // ClassCastException if the root view is not a ConstraintLayout.
            return new CreateCharactersBinding((ConstraintLayout) rootView, bgGuide1Shadow,
                    bgGuide2Shadow, flDraft, flGuide1Overlay, flGuide2Overlay, flImage, flInputLongDes,
                    flPreview, flTag, flTitleBar, ivBack, ivGuide1Hand, ivGuide1Mascot,
                    ivGuide1Target, ivGuide2Hand, ivGuide2Mascot, ivGuide2Target, llGuide1Bubble,
                    llGuide2Bubble, llPublish, llTip, rvTabs, tvDraft, tvGuide1Text,
                    tvGuide2Text, tvImageTitle, tvPublish, tvTip, tvTipCheck, vpInfo);
        }
        // getResourceName turns the numeric id into its package:type/entry name, resolved through
        // rootView's resources, so the message names the id as written in the layout rather than
        // as a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying the resolved name, for example ending in
        // id/flDraft when the flDraft lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
