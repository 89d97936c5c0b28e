/*
 * Binds the generated-image preview screen. Its ConstraintLayout root holds a zoomable PhotoView,
 * action icons, a bottom bar, a submit text and an included share-logo block. inflate builds the
 * layout and always routes it through bind. bind looks up each required child in a fixed order,
 * wraps the included block in its own ShareBottomLogoDescBinding, and then constructs the binding.
 * If any lookup fails, bind throws a NullPointerException naming the first missing ID instead of
 * returning a partial binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.github.chrisbanes.photoview.PhotoView;
import com.talvetra.miraimind.R;

public final class GenerateImagePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FixAspectRatioFrameLayout flPublish;

  @NonNull
  public final ConstraintLayout flShare;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final PhotoView ivPreview;

  @NonNull
  public final ImageView ivShareImage;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ShareBottomLogoDescBinding shareLogo;

  @NonNull
  public final BaseTextView tvSubmit;

  /**
   * Stores the views as given, with no checks. The views bind passes all come from one inflated
   * tree.
   */
  public GenerateImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixAspectRatioFrameLayout flPublish, @NonNull ConstraintLayout flShare,
      @NonNull ImageView ivClose, @NonNull ImageView ivDislike, @NonNull ImageView ivDownload,
      @NonNull ImageView ivLike, @NonNull ImageView ivMore, @NonNull PhotoView ivPreview,
      @NonNull ImageView ivShareImage, @NonNull LinearLayout llBottom,
      @NonNull ShareBottomLogoDescBinding shareLogo, @NonNull BaseTextView tvSubmit) {
    this.root = rootView;
    this.flPublish = flPublish;
    this.flShare = flShare;
    this.ivClose = ivClose;
    this.ivDislike = ivDislike;
    this.ivDownload = ivDownload;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivPreview = ivPreview;
    this.ivShareImage = ivShareImage;
    this.llBottom = llBottom;
    this.shareLogo = shareLogo;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GenerateImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot derive layout parameters for the root. The root's XML
    // layout attributes therefore take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the same bind path handles both cases. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_generate_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateImagePreviewBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when a break fires it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.flPublish;
      // findChildViewById searches rootView's descendants, so a view with this ID on the root
      // itself would not match.
      FixAspectRatioFrameLayout flPublish = ViewBindings.findChildViewById(rootView, id);
      if (flPublish == null) {
        break missingId;
      }

      id = R.id.fl_share;
      ConstraintLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dislike;
      ImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      PhotoView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_share_image;
      ImageView ivShareImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.share_logo;
      // The included layout is fetched as a plain View and bound separately.
      // ShareBottomLogoDescBinding.bind can throw for its own missing children before tvSubmit is
      // even checked.
      View shareLogo = ViewBindings.findChildViewById(rootView, id);
      if (shareLogo == null) {
        break missingId;
      }
      ShareBottomLogoDescBinding binding_shareLogo = ShareBottomLogoDescBinding.bind(shareLogo);

      id = R.id.tvSubmit;
      BaseTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new GenerateImagePreviewBinding((ConstraintLayout) rootView, flPublish, flShare,
          ivClose, ivDislike, ivDownload, ivLike, ivMore, ivPreview, ivShareImage, llBottom,
          binding_shareLogo, tvSubmit);
    }
    // Example: if iv_dislike is absent while the first three views exist, id still equals
    // R.id.iv_dislike here. The message names that resource, and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
