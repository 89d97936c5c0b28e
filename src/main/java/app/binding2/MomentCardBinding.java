/*
 * Holds typed references to the views of the moment card layout: the retry area, background image
 * and video, result picture, generating and failed panels, counter and action icons. Callers then
 * use these views without repeated lookups. Either inflate call creates the layout and hands its
 * root to bind. bind looks up each required child by id in a fixed order, then either builds the
 * holder or throws, naming the first id it could not find. Every field is final and set once in
 * the constructor, so a holder keeps the one view tree it was built from.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;
import com.talvetra.miraimind.weights.video.VideoView;
import com.talvetra.svgaplayer.view.MomoSVGARVImageView;

public final class MomentCardBinding implements ViewBinding {
  @NonNull
  public final FixAspectRatioFrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for this slot instead
   * of looking up a child by id.
   */
  @NonNull
  public final FixAspectRatioFrameLayout flPicRoot;

  @NonNull
  public final FixAspectRatioFrameLayout flRetry;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFailedIcon;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TopCropImageView ivResult;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llFailed;

  @NonNull
  public final LinearLayout llGenerating;

  @NonNull
  public final MomoSVGARVImageView svgaGenerating;

  @NonNull
  public final ShapeTextView tvCounter;

  @NonNull
  public final BaseTextView tvFailedText;

  @NonNull
  public final BaseTextView tvGeneratingSubtitle;

  @NonNull
  public final BaseTextView tvGeneratingTitle;

  @NonNull
  public final BaseTextView tvRetry;

  @NonNull
  public final VideoView videoBg;

  /**
   * Only assigns fields and does no lookup or checking, so views passed in directly are kept
   * exactly as given.
   */
  public MomentCardBinding(@NonNull FixAspectRatioFrameLayout rootView,
      @NonNull FixAspectRatioFrameLayout flPicRoot, @NonNull FixAspectRatioFrameLayout flRetry,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivFailedIcon,
      @NonNull ImageView ivInfo, @NonNull TopCropImageView ivResult, @NonNull ImageView ivSave,
      @NonNull LinearLayout llFailed, @NonNull LinearLayout llGenerating,
      @NonNull MomoSVGARVImageView svgaGenerating, @NonNull ShapeTextView tvCounter,
      @NonNull BaseTextView tvFailedText, @NonNull BaseTextView tvGeneratingSubtitle,
      @NonNull BaseTextView tvGeneratingTitle, @NonNull BaseTextView tvRetry,
      @NonNull VideoView videoBg) {
    this.rootView = rootView;
    this.flPicRoot = flPicRoot;
    this.flRetry = flRetry;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivFailedIcon = ivFailedIcon;
    this.ivInfo = ivInfo;
    this.ivResult = ivResult;
    this.ivSave = ivSave;
    this.llFailed = llFailed;
    this.llGenerating = llGenerating;
    this.svgaGenerating = svgaGenerating;
    this.tvCounter = tvCounter;
    this.tvFailedText = tvFailedText;
    this.tvGeneratingSubtitle = tvGeneratingSubtitle;
    this.tvGeneratingTitle = tvGeneratingTitle;
    this.tvRetry = tvRetry;
    this.videoBg = videoBg;
  }

  @Override
  @NonNull
  public FixAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static MomentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent, yet still returns the inflated root itself rather than the parent, which is what
    // bind needs; attaching is then done below by hand.
    View root = inflater.inflate(R.layout.view_moment_card, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the identifier that was not found.
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      FixAspectRatioFrameLayout rootView_ = (FixAspectRatioFrameLayout) rootView;
      // Lookups run in this fixed order and stop at the first null, so when several children are
      // missing only the first in this sequence is reported; for example, if both iv_bg and
      // video_bg are absent, the message names iv_bg.
      id = R.id.fl_retry;
      FixAspectRatioFrameLayout flRetry = ViewBindings.findChildViewById(rootView, id);
      if (flRetry == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_failed_icon;
      ImageView ivFailedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFailedIcon == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_result;
      TopCropImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ll_failed;
      LinearLayout llFailed = ViewBindings.findChildViewById(rootView, id);
      if (llFailed == null) {
        break missingId;
      }

      id = R.id.ll_generating;
      LinearLayout llGenerating = ViewBindings.findChildViewById(rootView, id);
      if (llGenerating == null) {
        break missingId;
      }

      id = R.id.svga_generating;
      MomoSVGARVImageView svgaGenerating = ViewBindings.findChildViewById(rootView, id);
      if (svgaGenerating == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      ShapeTextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_failed_text;
      BaseTextView tvFailedText = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedText == null) {
        break missingId;
      }

      id = R.id.tv_generating_subtitle;
      BaseTextView tvGeneratingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratingSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_generating_title;
      BaseTextView tvGeneratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratingTitle == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      BaseTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.video_bg;
      VideoView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new MomentCardBinding((FixAspectRatioFrameLayout) rootView, rootView_, flRetry, ivBg,
          ivClose, ivFailedIcon, ivInfo, ivResult, ivSave, llFailed, llGenerating, svgaGenerating,
          tvCounter, tvFailedText, tvGeneratingSubtitle, tvGeneratingTitle, tvRetry, videoBg);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id has no name in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child therefore surfaces as a NullPointerException whose message is the fixed
    // prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
