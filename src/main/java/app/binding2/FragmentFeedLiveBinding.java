/*
 * Inflates or wraps the fragment_feed_live layout and keeps a final, typed reference to each named
 * child, including a RecyclerView and a media3 PlayerView. Both inflate overloads end in bind,
 * which looks up each child id below the root in a fixed order and throws a NullPointerException
 * naming the first missing one. When all children are present, bind casts the root to FrameLayout
 * and calls the constructor with every reference. getRoot returns that root, held in the field
 * root.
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
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

/**
 * Each field is set once in the constructor, so the binding stays tied to the tree it was made
 * from.
 */
public final class FragmentFeedLiveBinding implements ViewBinding {
  /**
   * Filled from the constructor parameter rootView; getRoot returns this field.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Filled from the parameter LiveContainer, whose capital letter matches the layout id
   * R.id.LiveContainer that bind uses for this view.
   */
  @NonNull
  public final FrameLayout liveContainer;

  @NonNull
  public final FrameLayout flBottomContainer;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLiveBg;

  @NonNull
  public final ImageView ivLiveEnter;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivPlayerDetail;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llCardContainer;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseShapeTextView tvLiveOrder;

  @NonNull
  public final BaseTextView tvLiveStatus;

  @NonNull
  public final PlayerView videoBg;

  /**
   * Assigns the arguments without checks, so only bind guarantees they exist; their order must
   * match the positional call at the end of bind.
   */
  public FragmentFeedLiveBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout LiveContainer,
      @NonNull FrameLayout flBottomContainer, @NonNull FrameLayout flLoading,
      @NonNull ImageView ivCover, @NonNull ImageView ivLiveBg, @NonNull ImageView ivLiveEnter,
      @NonNull ImageView ivLiveStatus, @NonNull ImageView ivLoading,
      @NonNull ImageView ivPlayerDetail, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llCardContainer, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTitleContainer, @NonNull RecyclerView recyclerView,
      @NonNull BaseShapeTextView tvLiveOrder, @NonNull BaseTextView tvLiveStatus,
      @NonNull PlayerView videoBg) {
    this.root = rootView;
    this.liveContainer = LiveContainer;
    this.flBottomContainer = flBottomContainer;
    this.flLoading = flLoading;
    this.ivCover = ivCover;
    this.ivLiveBg = ivLiveBg;
    this.ivLiveEnter = ivLiveEnter;
    this.ivLiveStatus = ivLiveStatus;
    this.ivLoading = ivLoading;
    this.ivPlayerDetail = ivPlayerDetail;
    this.ivTitle = ivTitle;
    this.llCardContainer = llCardContainer;
    this.llTitle = llTitle;
    this.llTitleContainer = llTitleContainer;
    this.recyclerView = recyclerView;
    this.tvLiveOrder = tvLiveOrder;
    this.tvLiveStatus = tvLiveStatus;
    this.videoBg = videoBg;
  }

  /**
   * Returns the FrameLayout root so callers can add or show the whole tree through the ViewBinding
   * interface.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFeedLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is this layout's root. When
    // attachToParent is true, parent must be non-null for addView, and the root stays attached
    // even if bind then throws.
    View root = inflater.inflate(R.layout.fragment_feed_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing tree without inflating it, and fails with an exception instead of returning
   * a partly filled binding.
   */
  @NonNull
  public static FragmentFeedLiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the failed view; for example, if
      // every view up to ivLoading exists but ivPlayerDetail is missing, the message names
      // ivPlayerDetail.
      id = R.id.LiveContainer;
      FrameLayout LiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (LiveContainer == null) {
        break missingId;
      }

      id = R.id.flBottomContainer;
      FrameLayout flBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBottomContainer == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLiveBg;
      ImageView ivLiveBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveBg == null) {
        break missingId;
      }

      id = R.id.ivLiveEnter;
      ImageView ivLiveEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveEnter == null) {
        break missingId;
      }

      id = R.id.ivLiveStatus;
      ImageView ivLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveStatus == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivPlayerDetail;
      ImageView ivPlayerDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerDetail == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llCardContainer;
      LinearLayout llCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCardContainer == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llTitleContainer;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvLiveOrder;
      BaseShapeTextView tvLiveOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOrder == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      BaseTextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      // Lookups are typed, so a view with id videoBg that is not a PlayerView fails here with
      // ClassCastException rather than being reported as missing.
      id = R.id.videoBg;
      PlayerView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      // The root cast comes after all child checks, so a root that is not a FrameLayout, with all
      // children present, raises ClassCastException instead of the missing-view message.
      return new FragmentFeedLiveBinding((FrameLayout) rootView, LiveContainer, flBottomContainer,
          flLoading, ivCover, ivLiveBg, ivLiveEnter, ivLiveStatus, ivLoading, ivPlayerDetail,
          ivTitle, llCardContainer, llTitle, llTitleContainer, recyclerView, tvLiveOrder,
          tvLiveStatus, videoBg);
    }
    // getResourceName gives the package:type/entry name of the last id tried, which becomes the
    // end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
