/*
 * Binds the views of the pop_feed_dislike_reason_overlay layout: a FrameLayout root, a content
 * container, a popup panel, and paired top and bottom groups, each made of a strip, an inner
 * LinearLayout, an arrow image and a plain View. bind looks up ten children by ID in a fixed
 * order. It also exposes the root a second time as flMask, so the binding holds eleven view fields
 * besides root. Any missing child stops construction with an exception naming its ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class PopFeedDislikeReasonOverlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout flArrowBottomStrip;

  @NonNull
  public final FrameLayout flArrowTopStrip;

  @NonNull
  public final FrameLayout flContentContainer;

  /**
   * Always the same object as root, so anything set through flMask also applies to root.
   */
  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final AppCompatImageView ivArrowBottom;

  @NonNull
  public final AppCompatImageView ivArrowTop;

  @NonNull
  public final LinearLayout llArrowBottomInner;

  @NonNull
  public final LinearLayout llArrowTopInner;

  @NonNull
  public final LinearLayout llPopupPanel;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View viewPointerHaloBottom;

  @NonNull
  public final View viewPointerHaloTop;

  public PopFeedDislikeReasonOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flArrowBottomStrip, @NonNull FrameLayout flArrowTopStrip,
      @NonNull FrameLayout flContentContainer, @NonNull FrameLayout flMask,
      @NonNull AppCompatImageView ivArrowBottom, @NonNull AppCompatImageView ivArrowTop,
      @NonNull LinearLayout llArrowBottomInner, @NonNull LinearLayout llArrowTopInner,
      @NonNull LinearLayout llPopupPanel, @NonNull View viewPointerHaloBottom,
      @NonNull View viewPointerHaloTop) {
    this.root = rootView;
    this.flArrowBottomStrip = flArrowBottomStrip;
    this.flArrowTopStrip = flArrowTopStrip;
    this.flContentContainer = flContentContainer;
    this.flMask = flMask;
    this.ivArrowBottom = ivArrowBottom;
    this.ivArrowTop = ivArrowTop;
    this.llArrowBottomInner = llArrowBottomInner;
    this.llArrowTopInner = llArrowTopInner;
    this.llPopupPanel = llPopupPanel;
    this.viewPointerHaloBottom = viewPointerHaloBottom;
    this.viewPointerHaloTop = viewPointerHaloTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopFeedDislikeReasonOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFeedDislikeReasonOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; addView runs when attachToParent
    // is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_feed_dislike_reason_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFeedDislikeReasonOverlayBinding bind(@NonNull View rootView) {
    // Tracks the ID being tried, so that after a break the exception can name the first view that
    // was missing.
    int id;
    // For example, if ll_popup_panel is missing, the seven lookups before it succeed, id is
    // R.id.ll_popup_panel, and the last two lookups never run.
    missingId: {
      id = R.id.fl_arrow_bottom_strip;
      FrameLayout flArrowBottomStrip = ViewBindings.findChildViewById(rootView, id);
      if (flArrowBottomStrip == null) {
        break missingId;
      }

      id = R.id.fl_arrow_top_strip;
      FrameLayout flArrowTopStrip = ViewBindings.findChildViewById(rootView, id);
      if (flArrowTopStrip == null) {
        break missingId;
      }

      id = R.id.fl_content_container;
      FrameLayout flContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      // The mask is the root view itself
      FrameLayout flMask = (FrameLayout) rootView;

      // The root cast just above runs before these lookups. A root that is not a FrameLayout
      // therefore throws ClassCastException even if some later child is also missing.
      id = R.id.iv_arrow_bottom;
      AppCompatImageView ivArrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBottom == null) {
        break missingId;
      }

      id = R.id.iv_arrow_top;
      AppCompatImageView ivArrowTop = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowTop == null) {
        break missingId;
      }

      id = R.id.ll_arrow_bottom_inner;
      LinearLayout llArrowBottomInner = ViewBindings.findChildViewById(rootView, id);
      if (llArrowBottomInner == null) {
        break missingId;
      }

      id = R.id.ll_arrow_top_inner;
      LinearLayout llArrowTopInner = ViewBindings.findChildViewById(rootView, id);
      if (llArrowTopInner == null) {
        break missingId;
      }

      id = R.id.ll_popup_panel;
      LinearLayout llPopupPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPopupPanel == null) {
        break missingId;
      }

      id = R.id.view_pointer_halo_bottom;
      View viewPointerHaloBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewPointerHaloBottom == null) {
        break missingId;
      }

      id = R.id.view_pointer_halo_top;
      View viewPointerHaloTop = ViewBindings.findChildViewById(rootView, id);
      if (viewPointerHaloTop == null) {
        break missingId;
      }

      // rootView is cast again here for the root field; it is the same reference already stored as
      // flMask.
      return new PopFeedDislikeReasonOverlayBinding((FrameLayout) rootView, flArrowBottomStrip,
          flArrowTopStrip, flContentContainer, flMask, ivArrowBottom, ivArrowTop, llArrowBottomInner,
          llArrowTopInner, llPopupPanel, viewPointerHaloBottom, viewPointerHaloTop);
    }
    // Only a break reaches this line; getResourceName turns the numeric ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
