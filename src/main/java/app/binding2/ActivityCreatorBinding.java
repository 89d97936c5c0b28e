/*
 * Holds typed references to the views of the activity_creator layout. The root is a FrameLayout,
 * and under it are an AppBarLayout, a CollapsingToolbarLayout, a ConstraintLayout, a
 * CreatorHeaderView, four ImageViews, a CoordinatorLayout, a plain View, a TabLayout, two
 * BaseTextViews and a ViewPager2. Both inflate overloads funnel into bind. bind resolves every
 * child by id in a fixed order, then either builds the binding or throws with the name of the
 * first id it could not find. All fields are public and final, so nothing changes once bind
 * returns.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dd.base.weight.BaseTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.account.itemModel.creator.CreatorHeaderView;

public final class ActivityCreatorBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot. It is distinct from root_, which
   * is a CoordinatorLayout child found under the id root.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout flTitleBar;

  @NonNull
  public final CreatorHeaderView headerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  /**
   * Child CoordinatorLayout bound from R.id.root. The field name root already holds the top-level
   * FrameLayout, so this one is root_. The constructor parameter named root lands here, not in the
   * field root.
   */
  @NonNull
  public final CoordinatorLayout root_;

  @NonNull
  public final View tabBgView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BaseTextView tvBlock;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes views already resolved by bind, and the argument order must match the order bind passes
   * them in. rootView goes to the field root, while the parameter root goes to root_.
   */
  public ActivityCreatorBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout flTitleBar, @NonNull CreatorHeaderView headerView,
      @NonNull ImageView ivBack, @NonNull ImageView ivBlock, @NonNull ImageView ivMore,
      @NonNull ImageView ivShare, @NonNull CoordinatorLayout root,
      @NonNull View tabBgView, @NonNull TabLayout tabLayout, @NonNull BaseTextView tvBlock,
      @NonNull BaseTextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.flTitleBar = flTitleBar;
    this.headerView = headerView;
    this.ivBack = ivBack;
    this.ivBlock = ivBlock;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.root_ = root;
    this.tabBgView = tabBgView;
    this.tabLayout = tabLayout;
    this.tvBlock = tvBlock;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached, so the caller decides where getRoot() goes.
   */
  @NonNull
  public static ActivityCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with parent only supplying layout params, so the returned view is
    // the layout's own FrameLayout rather than the parent. Attaching is done by hand afterwards,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatorBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. When a lookup fails and control breaks out of the labeled
    // block, id still holds the id that was missing.
    int id;
    // Lookups run in a fixed order, and the first null ends the block, so later views are never
    // searched. For example, if appbar and collapsing_toolbar_layout resolve but fl_title_bar does
    // not, id is R.id.fl_title_bar at the break and the exception names that resource.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.fl_title_bar;
      ConstraintLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.headerView;
      CreatorHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_block;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The local root here is the CoordinatorLayout child, not rootView. It is passed as the
      // constructor argument that becomes root_.
      id = R.id.root;
      CoordinatorLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tabBgView;
      View tabBgView = ViewBindings.findChildViewById(rootView, id);
      if (tabBgView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_block;
      BaseTextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast assumes rootView is a
      // FrameLayout and throws ClassCastException otherwise.
      return new ActivityCreatorBinding((FrameLayout) rootView, appbar, collapsingToolbarLayout,
          flTitleBar, headerView, ivBack, ivBlock, ivMore, ivShare, root, tabBgView, tabLayout,
          tvBlock, tvTitle, viewPager);
    }
    // getResourceName turns the integer id into its full resource name, so the
    // NullPointerException message says which view the layout lacks rather than giving a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
