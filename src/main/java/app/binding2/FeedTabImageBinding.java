/*
 * Wraps the view tree of the fragment_feed_tab_image layout and holds one typed reference to each
 * required child, so callers need not look views up by id. Callers get an instance from inflate,
 * which builds the tree and hands it to bind, or from bind directly on an existing tree. bind
 * resolves every field before the constructor runs, so a returned instance never has a null field.
 * The root view is also exposed as clContainer.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.spinner.PopupTitleView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.main.widgets.VisitorLoginTipsView;
import com.talvetra.miraimind.weights.CustomSwipeRefreshLayout;

public final class FeedTabImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind passes the root for both, so a change made through one is seen
   * through the other.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clFeedTitle;

  @NonNull
  public final FixAspectRatioFrameLayout flArtworks;

  @NonNull
  public final FixAspectRatioFrameLayout flChatLounge;

  @NonNull
  public final FixAspectRatioFrameLayout flModel;

  @NonNull
  public final LinearLayout llModelPop;

  @NonNull
  public final PopupTitleView popArtworksSort;

  @NonNull
  public final PopupTitleView popChatLoungeSort;

  @NonNull
  public final PopupTitleView popModelReselect;

  @NonNull
  public final PopupTitleView popModelSort;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final BaseTextView tvArtworks;

  @NonNull
  public final BaseTextView tvChatLounge;

  @NonNull
  public final BaseTextView tvModel;

  @NonNull
  public final VisitorLoginTipsView viewVisitorLoginTips;

  @NonNull
  public final ViewPager2 vpImage;

  public FeedTabImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clFeedTitle,
      @NonNull FixAspectRatioFrameLayout flArtworks,
      @NonNull FixAspectRatioFrameLayout flChatLounge, @NonNull FixAspectRatioFrameLayout flModel,
      @NonNull LinearLayout llModelPop, @NonNull PopupTitleView popArtworksSort,
      @NonNull PopupTitleView popChatLoungeSort, @NonNull PopupTitleView popModelReselect,
      @NonNull PopupTitleView popModelSort, @NonNull CustomSwipeRefreshLayout refreshLayout,
      @NonNull BaseTextView tvArtworks, @NonNull BaseTextView tvChatLounge,
      @NonNull BaseTextView tvModel, @NonNull VisitorLoginTipsView viewVisitorLoginTips,
      @NonNull ViewPager2 vpImage) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clFeedTitle = clFeedTitle;
    this.flArtworks = flArtworks;
    this.flChatLounge = flChatLounge;
    this.flModel = flModel;
    this.llModelPop = llModelPop;
    this.popArtworksSort = popArtworksSort;
    this.popChatLoungeSort = popChatLoungeSort;
    this.popModelReselect = popModelReselect;
    this.popModelSort = popModelSort;
    this.refreshLayout = refreshLayout;
    this.tvArtworks = tvArtworks;
    this.tvChatLounge = tvChatLounge;
    this.tvModel = tvModel;
    this.viewVisitorLoginTips = viewVisitorLoginTips;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, a narrower type than the View declared by
    // ViewBinding.
    return rootView;
  }

  @NonNull
  public static FeedTabImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedTabImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attachToRoot is always
    // false. Attaching is done by hand below so that bind receives the inflated root and not the
    // parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.fragment_feed_tab_image, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTabImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast, not looked up, and serves as clContainer. A root that is not a
      // ConstraintLayout fails here with ClassCastException before any id is checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;
      // id is set before each lookup. When a lookup returns null and the block is left, id still
      // holds the id of the view that was not found.
      id = R.id.clFeedTitle;
      // findChildViewById searches below rootView and returns null when no view has the id. The
      // result is cast to the declared type, so a view of another class with this id throws
      // ClassCastException instead of being reported as missing.
      ConstraintLayout clFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (clFeedTitle == null) {
        break missingId;
      }
      id = R.id.flArtworks;
      FixAspectRatioFrameLayout flArtworks = ViewBindings.findChildViewById(rootView, id);
      if (flArtworks == null) {
        break missingId;
      }
      id = R.id.flChatLounge;
      FixAspectRatioFrameLayout flChatLounge = ViewBindings.findChildViewById(rootView, id);
      if (flChatLounge == null) {
        break missingId;
      }
      id = R.id.flModel;
      FixAspectRatioFrameLayout flModel = ViewBindings.findChildViewById(rootView, id);
      if (flModel == null) {
        break missingId;
      }
      id = R.id.llModelPop;
      LinearLayout llModelPop = ViewBindings.findChildViewById(rootView, id);
      if (llModelPop == null) {
        break missingId;
      }
      id = R.id.popArtworksSort;
      PopupTitleView popArtworksSort = ViewBindings.findChildViewById(rootView, id);
      if (popArtworksSort == null) {
        break missingId;
      }
      id = R.id.popChatLoungeSort;
      PopupTitleView popChatLoungeSort = ViewBindings.findChildViewById(rootView, id);
      if (popChatLoungeSort == null) {
        break missingId;
      }
      id = R.id.popModelReselect;
      PopupTitleView popModelReselect = ViewBindings.findChildViewById(rootView, id);
      if (popModelReselect == null) {
        break missingId;
      }
      id = R.id.popModelSort;
      PopupTitleView popModelSort = ViewBindings.findChildViewById(rootView, id);
      if (popModelSort == null) {
        break missingId;
      }
      id = R.id.refreshLayout;
      CustomSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.tvArtworks;
      BaseTextView tvArtworks = ViewBindings.findChildViewById(rootView, id);
      if (tvArtworks == null) {
        break missingId;
      }
      id = R.id.tvChatLounge;
      BaseTextView tvChatLounge = ViewBindings.findChildViewById(rootView, id);
      if (tvChatLounge == null) {
        break missingId;
      }
      id = R.id.tvModel;
      BaseTextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }
      id = R.id.viewVisitorLoginTips;
      VisitorLoginTipsView viewVisitorLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (viewVisitorLoginTips == null) {
        break missingId;
      }
      id = R.id.vpImage;
      ViewPager2 vpImage = ViewBindings.findChildViewById(rootView, id);
      if (vpImage == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root goes in twice, once as rootView
      // and once as clContainer.
      return new FeedTabImageBinding((ConstraintLayout) rootView, clContainer, clFeedTitle,
          flArtworks, flChatLounge, flModel, llModelPop, popArtworksSort, popChatLoungeSort,
          popModelReselect, popModelSort, refreshLayout, tvArtworks, tvChatLounge, tvModel,
          viewVisitorLoginTips, vpImage);
    }
    // Runs only after a break, so the first missing view in the order above is the one reported.
    // For example, if flArtworks is found but flChatLounge is not, id is R.id.flChatLounge at the
    // break and the message ends with its name in the form package:id/flChatLounge.
    String missingId = rootView.getResources().getResourceName(id);
    // Views after the missing one are never searched, so only one id is reported even when several
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
