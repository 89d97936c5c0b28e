/*
 * Binds fragment_feed_container to typed view references under a FrameLayout root. inflate creates
 * the tree detached, adds it to the parent only when asked, and passes it to bind. bind looks up
 * thirteen required children in a fixed order and throws NullPointerException naming the first id
 * not found. Field names differ from the layout ids they are filled from, so the constructor's
 * parameter order is what maps each id to its field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.feed.cell.feedlist.FeedContainerHeaderView;
import com.talvetra.miraimind.feed.widgets.TouchDownDispatchFrameLayout;
import com.talvetra.miraimind.main.widgets.VisitorLoginTipsView;

public final class FeedContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Filled from id clContent; the ConstraintLayout from content_cl goes to contentLayout, so these
   * two similar ids are not interchangeable.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout allTagFrame;

  @NonNull
  public final FrameLayout hotTagFrame;

  @NonNull
  public final FrameLayout rankTagFrame;

  @NonNull
  public final FeedContainerHeaderView feedHeader;

  @NonNull
  public final LinearLayout feedContainer;

  /**
   * Filled from the child with id rootLayout, found among the root's descendants, so it is a
   * different view from the root field.
   */
  @NonNull
  public final TouchDownDispatchFrameLayout touchDispatchLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final FrameLayout upFrame;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final VisitorLoginTipsView visitorLoginTips;

  /**
   * Assigns without checks; callers other than bind must keep this exact order, since there are
   * four FrameLayout parameters besides rootView and a swap would still compile.
   */
  public FeedContainerBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbarId,
      @NonNull CoordinatorLayout clContent, @NonNull ConstraintLayout contentCl,
      @NonNull FrameLayout flAllTag, @NonNull FrameLayout flHTag, @NonNull FrameLayout flRankTag,
      @NonNull FeedContainerHeaderView headerView, @NonNull LinearLayout llFeedContainer,
      @NonNull TouchDownDispatchFrameLayout rootLayout, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout upFl, @NonNull ViewPager2 viewPager,
      @NonNull VisitorLoginTipsView viewVisitorLoginTips) {
    this.root = rootView;
    this.appBar = appbarId;
    this.coordinator = clContent;
    this.contentLayout = contentCl;
    this.allTagFrame = flAllTag;
    this.hotTagFrame = flHTag;
    this.rankTagFrame = flRankTag;
    this.feedHeader = headerView;
    this.feedContainer = llFeedContainer;
    this.touchDispatchLayout = rootLayout;
    this.tabs = tabLayout;
    this.upFrame = upFl;
    this.viewPager = viewPager;
    this.visitorLoginTips = viewVisitorLoginTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root's layout attributes are not turned into LayoutParams
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return the parent instead of the layout root, so the root
    // is inflated unattached and added separately, keeping the view passed to bind the layout
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feed_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one's id is reported.
    int id;
    // id holds the current lookup's id; on break it names the failing child, e.g. if appbar_id
    // through headerView are found but llFeedContainer is not, the message names llFeedContainer.
    missingId: {
      id = R.id.appbar_id;
      AppBarLayout appbarId = ViewBindings.findChildViewById(rootView, id);
      if (appbarId == null) {
        break missingId;
      }

      id = R.id.clContent;
      CoordinatorLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.flAllTag;
      FrameLayout flAllTag = ViewBindings.findChildViewById(rootView, id);
      if (flAllTag == null) {
        break missingId;
      }

      id = R.id.flHTag;
      FrameLayout flHTag = ViewBindings.findChildViewById(rootView, id);
      if (flHTag == null) {
        break missingId;
      }

      id = R.id.flRankTag;
      FrameLayout flRankTag = ViewBindings.findChildViewById(rootView, id);
      if (flRankTag == null) {
        break missingId;
      }

      id = R.id.headerView;
      FeedContainerHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.llFeedContainer;
      LinearLayout llFeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFeedContainer == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      TouchDownDispatchFrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.up_fl;
      FrameLayout upFl = ViewBindings.findChildViewById(rootView, id);
      if (upFl == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewVisitorLoginTips;
      VisitorLoginTipsView viewVisitorLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (viewVisitorLoginTips == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the layout root to be one; otherwise ClassCastException is
      // thrown after all thirteen lookups succeed.
      return new FeedContainerBinding((FrameLayout) rootView, appbarId, clContent, contentCl,
          flAllTag, flHTag, flRankTag, headerView, llFeedContainer, rootLayout, tabLayout, upFl,
          viewPager, viewVisitorLoginTips);
    }
    // Reached only by a break; the resource name of the last id tried becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
