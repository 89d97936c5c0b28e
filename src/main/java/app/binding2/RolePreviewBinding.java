/*
 * Exposes the views of activity_role_image_preview as fields of a binding object whose root is a
 * FrameLayout. inflate creates the tree and hands its root to bind. bind resolves nine children by
 * id: an info panel with a scroll view and text, a close button, a toggle, a placeholder, a
 * zoomable PhotoView preview, a second preview image and a background view. Construction succeeds
 * only if all nine are found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.github.chrisbanes.photoview.PhotoView;
import com.talvetra.miraimind.R;

public final class RolePreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This holds fl_info_panel. Fields drop the id prefixes: iv_close becomes close, scroll_info
   * becomes infoScroll, tv_info_text becomes infoText and vBg becomes background.
   */
  @NonNull
  public final FrameLayout infoPanel;

  @NonNull
  public final ImageView close;

  /**
   * The id starts with iv, but the type is plain View, so the lookup accepts any view class for
   * ivPlaceholder.
   */
  @NonNull
  public final View placeholder;

  /**
   * This must be a PhotoView. A plain ImageView under iv_preview fails with ClassCastException at
   * its lookup.
   */
  @NonNull
  public final PhotoView preview;

  @NonNull
  public final ImageView previewGif;

  @NonNull
  public final ImageView toggle;

  @NonNull
  public final ScrollView infoScroll;

  @NonNull
  public final BaseTextView infoText;

  @NonNull
  public final View background;

  /**
   * The argument order matches both the field order and the lookup order in bind.
   */
  public RolePreviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flInfoPanel,
      @NonNull ImageView ivClose, @NonNull View ivPlaceholder, @NonNull PhotoView ivPreview,
      @NonNull ImageView ivPreviewGif, @NonNull ImageView ivToggle,
      @NonNull ScrollView scrollInfo, @NonNull BaseTextView tvInfoText, @NonNull View vBg) {
    this.rootView = rootView;
    this.infoPanel = flInfoPanel;
    this.close = ivClose;
    this.placeholder = ivPlaceholder;
    this.preview = ivPreview;
    this.previewGif = ivPreviewGif;
    this.toggle = ivToggle;
    this.infoScroll = scrollInfo;
    this.infoText = tvInfoText;
    this.background = vBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RolePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RolePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the new root is not added to parent here. The flag
    // is honored separately by the addView call that follows.
    View root = inflater.inflate(R.layout.activity_role_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RolePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order fl_info_panel, iv_close, ivPlaceholder, iv_preview, iv_preview_gif,
    // iv_toggle, scroll_info, tv_info_text, vBg. This order decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.fl_info_panel;
      FrameLayout flInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (flInfoPanel == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder;
      View ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      PhotoView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_preview_gif;
      ImageView ivPreviewGif = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewGif == null) {
        break missingId;
      }

      id = R.id.iv_toggle;
      ImageView ivToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivToggle == null) {
        break missingId;
      }

      id = R.id.scroll_info;
      ScrollView scrollInfo = ViewBindings.findChildViewById(rootView, id);
      if (scrollInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_text;
      BaseTextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The root view must be a FrameLayout, or this cast throws ClassCastException.
      return new RolePreviewBinding((FrameLayout) rootView, flInfoPanel, ivClose, ivPlaceholder,
          ivPreview, ivPreviewGif, ivToggle, scrollInfo, tvInfoText, vBg);
    }
    // For example, if only iv_toggle is missing, the first five lookups succeed, id is left at
    // iv_toggle, and that name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
