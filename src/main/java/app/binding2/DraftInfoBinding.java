/*
 * Binds the item_draft_info layout. inflate produces the view tree, and bind finds seven required
 * children by id and wraps them, with the FrameLayout root, in an immutable object whose fields
 * callers use directly. Lookups run from iv_bg to vCovers and stop at the first absent id, which
 * is reported in a NullPointerException.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class DraftInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomCroppedImageView ivBg;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ShapeLinearLayout llOldVersion;

  @NonNull
  public final BaseTextView tvName;

  @NonNull
  public final BaseTextView tvTime;

  @NonNull
  public final View vCovers;

  /**
   * Stores the given views as they are; nothing here checks that they belong to rootView's tree,
   * which holds only when they come from bind's lookups.
   */
  public DraftInfoBinding(@NonNull FrameLayout rootView, @NonNull CustomCroppedImageView ivBg,
      @NonNull ImageView ivDelete, @NonNull ImageView ivGif,
      @NonNull ShapeLinearLayout llOldVersion, @NonNull BaseTextView tvName,
      @NonNull BaseTextView tvTime, @NonNull View vCovers) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivDelete = ivDelete;
    this.ivGif = ivGif;
    this.llOldVersion = llOldVersion;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vCovers = vCovers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true, and the parent only
    // supplies layout params. addView below does the attaching, so the root in the returned
    // binding is the item, not the parent.
    View root = inflater.inflate(R.layout.item_draft_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.iv_bg;
      CustomCroppedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ll_old_version;
      ShapeLinearLayout llOldVersion = ViewBindings.findChildViewById(rootView, id);
      if (llOldVersion == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      BaseTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vCovers;
      View vCovers = ViewBindings.findChildViewById(rootView, id);
      if (vCovers == null) {
        break missingId;
      }

      // Casting to FrameLayout comes last, so a root of another type fails only once all seven
      // children were found.
      return new DraftInfoBinding((FrameLayout) rootView, ivBg, ivDelete, ivGif, llOldVersion,
          tvName, tvTime, vCovers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
