/*
 * Inflates the bot info screen layout, or wraps a tree already inflated from it, and collects its
 * FrameLayout root and twenty-seven descendant views into one object of final fields, so callers
 * reach them without repeated lookups. Both inflate overloads build the tree from
 * R.layout.activity_bot_info and hand it to bind. bind resolves each id in a fixed order and
 * builds the binding only when every one is present. A failed lookup ends the search and raises a
 * NullPointerException naming that id. Once built, the binding holds no other state and never
 * refreshes its references.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.view.ShapeView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.profile.item.views.BotInfoHeaderView;

/**
 * Every field is final and assigned once in the constructor, so the references stay tied to the
 * views found at bind time even if the tree is later rearranged.
 */
public final class BotInfoBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts the view it receives to
   * FrameLayout, so the layout root must be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout authorLl;

  @NonNull
  public final BaseTextView authorTv;

  @NonNull
  public final AppCompatImageView bgAvatar;

  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout contentLevel;

  @NonNull
  public final BaseTextView contentLevelAppealTv;

  @NonNull
  public final ImageView contentLevelArrow;

  @NonNull
  public final ShapeView contentLevelBg;

  @NonNull
  public final ImageView contentLevelIcon;

  @NonNull
  public final ImageView contentLevelRight;

  @NonNull
  public final BaseTextView contentLevelTv;

  @NonNull
  public final FixAspectRatioFrameLayout flChatBtn;

  @NonNull
  public final FrameLayout flayoutBar;

  @NonNull
  public final BotInfoHeaderView headerView;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivFavorites;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * Found by R.id.root inside the layout, so it is a descendant and not rootView: a
   * CoordinatorLayout cannot pass the FrameLayout cast that rootView goes through.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final View tabBgView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RecyclerView toolsRv;

  @NonNull
  public final BaseTextView tvPreview;

  @NonNull
  public final ViewPager2 viewPager;

  public BotInfoBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout authorLl, @NonNull BaseTextView authorTv,
      @NonNull AppCompatImageView bgAvatar, @NonNull View bgView,
      @NonNull AppCompatImageView btnBack,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout contentLevel, @NonNull BaseTextView contentLevelAppealTv,
      @NonNull ImageView contentLevelArrow, @NonNull ShapeView contentLevelBg,
      @NonNull ImageView contentLevelIcon, @NonNull ImageView contentLevelRight,
      @NonNull BaseTextView contentLevelTv, @NonNull FixAspectRatioFrameLayout flChatBtn,
      @NonNull FrameLayout flayoutBar, @NonNull BotInfoHeaderView headerView,
      @NonNull AppCompatImageView ivEdit, @NonNull AppCompatImageView ivFavorites,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivShare,
      @NonNull CoordinatorLayout root, @NonNull View tabBgView, @NonNull TabLayout tabLayout,
      @NonNull RecyclerView toolsRv, @NonNull BaseTextView tvPreview,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.authorLl = authorLl;
    this.authorTv = authorTv;
    this.bgAvatar = bgAvatar;
    this.bgView = bgView;
    this.btnBack = btnBack;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentLevel = contentLevel;
    this.contentLevelAppealTv = contentLevelAppealTv;
    this.contentLevelArrow = contentLevelArrow;
    this.contentLevelBg = contentLevelBg;
    this.contentLevelIcon = contentLevelIcon;
    this.contentLevelRight = contentLevelRight;
    this.contentLevelTv = contentLevelTv;
    this.flChatBtn = flChatBtn;
    this.flayoutBar = flayoutBar;
    this.headerView = headerView;
    this.ivEdit = ivEdit;
    this.ivFavorites = ivFavorites;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.root = root;
    this.tabBgView = tabBgView;
    this.tabLayout = tabLayout;
    this.toolsRv = toolsRv;
    this.tvPreview = tvPreview;
    this.viewPager = viewPager;
  }

  /**
   * Satisfies ViewBinding with the view bind received, which is the layout's top FrameLayout and
   * not the CoordinatorLayout held in root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no parent-derived layout params; use
   * the three-argument overload when those matter.
   */
  @NonNull
  public static BotInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root rather than
    // parent, which bind needs; parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_bot_info, parent, false);
    // Attaching is done here instead, so when attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which yields null when no view under rootView
   * has the id; a null result jumps past the constructor call to the error path.
   */
  @NonNull
  public static BotInfoBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // The id is stored before its lookup, so after a break it still holds the failed one; if a
      // view with this id exists but is another class, the implicit generic cast throws
      // ClassCastException instead of the missing-id error.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Example: if author_ll is absent, the search stops here with id equal to R.id.author_ll,
      // and none of the twenty-five later ids is looked up.
      id = R.id.author_ll;
      LinearLayout authorLl = ViewBindings.findChildViewById(rootView, id);
      if (authorLl == null) {
        break missingId;
      }

      id = R.id.author_tv;
      BaseTextView authorTv = ViewBindings.findChildViewById(rootView, id);
      if (authorTv == null) {
        break missingId;
      }

      id = R.id.bg_avatar;
      AppCompatImageView bgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bgAvatar == null) {
        break missingId;
      }

      id = R.id.bg_view;
      // Declared as plain View, so any view class carrying bg_view passes; only absence fails.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.content_level;
      ConstraintLayout contentLevel = ViewBindings.findChildViewById(rootView, id);
      if (contentLevel == null) {
        break missingId;
      }

      id = R.id.content_level_appeal_tv;
      BaseTextView contentLevelAppealTv = ViewBindings.findChildViewById(rootView, id);
      if (contentLevelAppealTv == null) {
        break missingId;
      }

      id = R.id.content_level_arrow;
      ImageView contentLevelArrow = ViewBindings.findChildViewById(rootView, id);
      if (contentLevelArrow == null) {
        break missingId;
      }

      id = R.id.content_level_bg;
      ShapeView contentLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (contentLevelBg == null) {
        break missingId;
      }

      id = R.id.content_level_icon;
      ImageView contentLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentLevelIcon == null) {
        break missingId;
      }

      id = R.id.content_level_right;
      ImageView contentLevelRight = ViewBindings.findChildViewById(rootView, id);
      if (contentLevelRight == null) {
        break missingId;
      }

      id = R.id.content_level_tv;
      BaseTextView contentLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (contentLevelTv == null) {
        break missingId;
      }

      id = R.id.flChatBtn;
      FixAspectRatioFrameLayout flChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (flChatBtn == null) {
        break missingId;
      }

      id = R.id.flayout_bar;
      FrameLayout flayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (flayoutBar == null) {
        break missingId;
      }

      id = R.id.headerView;
      BotInfoHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivFavorites;
      AppCompatImageView ivFavorites = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorites == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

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

      id = R.id.tools_rv;
      RecyclerView toolsRv = ViewBindings.findChildViewById(rootView, id);
      if (toolsRv == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      BaseTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Last required lookup; getting past it means all twenty-seven views were found.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The only place a binding is created; the cast of rootView runs after every lookup
      // succeeds, so a root of the wrong class surfaces as ClassCastException only when all child
      // ids are present.
      return new BotInfoBinding((FrameLayout) rootView, appbar, authorLl, authorTv, bgAvatar,
          bgView, btnBack, collapsingToolbarLayout, contentLevel, contentLevelAppealTv,
          contentLevelArrow, contentLevelBg, contentLevelIcon, contentLevelRight, contentLevelTv,
          flChatBtn, flayoutBar, headerView, ivEdit, ivFavorites, ivMore, ivShare, root, tabBgView,
          tabLayout, toolsRv, tvPreview, viewPager);
    }
    // Reached only through a break; getResourceName turns the stored int into a readable
    // package:type/entry string, for example the name of R.id.tools_rv when the recycler view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name so the offending id can be traced back to the layout
    // XML.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
