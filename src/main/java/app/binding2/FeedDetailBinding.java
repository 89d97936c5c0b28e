/*
 * Holds typed references to the views of the activity_feed_detail layout so callers can reach them
 * without repeated lookups. Control flows from either inflate overload into bind, which looks up
 * twelve required children by id in a fixed order, casts the root to FrameLayout and passes
 * everything to the constructor. Every field is final and set once in the constructor, so an
 * instance keeps pointing at the view tree it was bound to. A missing child ends binding with a
 * NullPointerException naming that id instead of returning a partly filled object.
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

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.loadmorelist.LoadMoreRecyclerView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;

public final class FeedDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is returned by getRoot and is not looked up by id, because bind
   * receives it directly.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ShapeLinearLayout llCreate;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final BaseTextView tvContent;

  @NonNull
  public final BaseTextView tvGenerate;

  @NonNull
  public final BaseTextView tvTestTitle;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final View viewCover;

  /**
   * Stores each argument unchanged; bind is the usual caller and has already checked that none of
   * them is null.
   */
  public FeedDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTitleBar,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivCover,
      @NonNull ImageView ivShare, @NonNull ShapeLinearLayout llCreate,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull BaseTextView tvContent,
      @NonNull BaseTextView tvGenerate, @NonNull BaseTextView tvTestTitle,
      @NonNull BaseTextView tvTitle, @NonNull View viewCover) {
    this.rootView = rootView;
    this.flTitleBar = flTitleBar;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivShare = ivShare;
    this.llCreate = llCreate;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvGenerate = tvGenerate;
    this.tvTestTitle = tvTestTitle;
    this.tvTitle = tvTitle;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the inflater cannot build layout params for the root and the
   * layout params declared on the root in the layout file are dropped; the root is attached
   * nowhere.
   */
  @NonNull
  public static FeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching, and makes inflate return the layout root itself rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.activity_feed_detail, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each lookup overwrites id before testing it, so on break id holds the first absent child in
    // check order; with iv_back and tv_title both missing, the message names iv_back.
    missingId: {
      id = R.id.fl_title_bar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llCreate;
      ShapeLinearLayout llCreate = ViewBindings.findChildViewById(rootView, id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      BaseTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tvTestTitle;
      BaseTextView tvTestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_cover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // supplied root is not a FrameLayout.
      return new FeedDetailBinding((FrameLayout) rootView, flTitleBar, ivBack, ivBg, ivCover,
          ivShare, llCreate, recyclerView, tvContent, tvGenerate, tvTestTitle, tvTitle, viewCover);
    }
    // getResourceName turns the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
