/*
 * Binds the item_merge_intro layout: a LinearLayout root and six child views, among them a
 * RecyclerView, two image views and two nested layouts. Both inflate overloads pass through bind.
 * bind resolves the six IDs in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that carries its resource name. A successful bind yields an object whose
 * final fields point straight at the views, so later access needs no lookup.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class MergeIntroItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdvance;

  @NonNull
  public final ImageView ivSelect;

  /**
   * The view with the llayout_action ID must be a FixAspectRatioLinearLayout or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final FixAspectRatioLinearLayout llayoutAction;

  @NonNull
  public final LinearLayout llayoutComment;

  /**
   * Typed as plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View longPressOverlay;

  @NonNull
  public final RecyclerView rvIntroContainer;

  /**
   * Assigns the views without checks; only bind guarantees they are all non-null.
   */
  public MergeIntroItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAdvance, @NonNull ImageView ivSelect,
      @NonNull FixAspectRatioLinearLayout llayoutAction, @NonNull LinearLayout llayoutComment,
      @NonNull View longPressOverlay, @NonNull RecyclerView rvIntroContainer) {
    this.rootView = rootView;
    this.ivAdvance = ivAdvance;
    this.ivSelect = ivSelect;
    this.llayoutAction = llayoutAction;
    this.llayoutComment = llayoutComment;
    this.longPressOverlay = longPressOverlay;
    this.rvIntroContainer = rvIntroContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeIntroItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeIntroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when requested.
    View root = inflater.inflate(R.layout.item_merge_intro, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeIntroItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID survives the break.
    int id;
    missingId: {
      // Order matters: with several views missing, only the first of iv_advance, iv_select,
      // llayout_action, llayout_comment, long_press_overlay and rv_intro_container is reported.
      id = R.id.iv_advance;
      AppCompatImageView ivAdvance = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvance == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.llayout_action;
      FixAspectRatioLinearLayout llayoutAction = ViewBindings.findChildViewById(rootView, id);
      if (llayoutAction == null) {
        break missingId;
      }

      id = R.id.llayout_comment;
      LinearLayout llayoutComment = ViewBindings.findChildViewById(rootView, id);
      if (llayoutComment == null) {
        break missingId;
      }

      id = R.id.long_press_overlay;
      View longPressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (longPressOverlay == null) {
        break missingId;
      }

      id = R.id.rv_intro_container;
      RecyclerView rvIntroContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvIntroContainer == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new MergeIntroItemBinding((LinearLayout) rootView, ivAdvance, ivSelect, llayoutAction,
          llayoutComment, longPressOverlay, rvIntroContainer);
    }
    // getResourceName maps the failing numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
