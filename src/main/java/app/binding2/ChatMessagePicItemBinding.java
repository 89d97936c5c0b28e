/*
 * Binds the item_chat_message_pic layout to its LinearLayout root and sixteen children: two
 * FixAspectRatioFrameLayouts, four ImageViews, a TopCropImageView, two LinearLayouts, an SVGA
 * image view, four BaseTextViews, a VideoView and a nested date-header binding. The inflate
 * overloads funnel into bind, which looks each id up in a fixed order and builds the holder only
 * when all are present. The date header is the one child not stored as a view: its view is passed
 * to MessagesItemDateHeaderBinding.bind and the result is kept.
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
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;
import com.talvetra.miraimind.weights.video.VideoView;
import com.talvetra.svgaplayer.view.MomoSVGARVImageView;

public final class ChatMessagePicItemBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout. A root of any other type makes
   * bind throw ClassCastException, but only after all lookups succeed.
   */
  @NonNull
  public final LinearLayout rootView;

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
  public final TopCropImageView ivResult;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llFailed;

  @NonNull
  public final LinearLayout llGenerating;

  @NonNull
  public final MomoSVGARVImageView svgaGenerating;

  /**
   * Holds a binding object, not a view. The header is reached through it. It is built during this
   * class's bind from the view with id time_header.
   */
  @NonNull
  public final MessagesItemDateHeaderBinding timeHeader;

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
   * Stores references only and checks nothing, so direct callers should pass views from one
   * inflated tree; bind is the usual route.
   */
  public ChatMessagePicItemBinding(@NonNull LinearLayout rootView,
      @NonNull FixAspectRatioFrameLayout flPicRoot, @NonNull FixAspectRatioFrameLayout flRetry,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivFailedIcon,
      @NonNull TopCropImageView ivResult, @NonNull ImageView ivSave,
      @NonNull LinearLayout llFailed, @NonNull LinearLayout llGenerating,
      @NonNull MomoSVGARVImageView svgaGenerating,
      @NonNull MessagesItemDateHeaderBinding timeHeader, @NonNull BaseTextView tvFailedText,
      @NonNull BaseTextView tvGeneratingSubtitle, @NonNull BaseTextView tvGeneratingTitle,
      @NonNull BaseTextView tvRetry, @NonNull VideoView videoBg) {
    this.rootView = rootView;
    this.flPicRoot = flPicRoot;
    this.flRetry = flRetry;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivFailedIcon = ivFailedIcon;
    this.ivResult = ivResult;
    this.ivSave = ivSave;
    this.llFailed = llFailed;
    this.llGenerating = llGenerating;
    this.svgaGenerating = svgaGenerating;
    this.timeHeader = timeHeader;
    this.tvFailedText = tvFailedText;
    this.tvGeneratingSubtitle = tvGeneratingSubtitle;
    this.tvGeneratingTitle = tvGeneratingTitle;
    this.tvRetry = tvRetry;
    this.videoBg = videoBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessagePicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessagePicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message_pic, parent, false);
    // When attachToParent is true, the caller must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessagePicItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the lines after this block with id still holding the failed id.
    // For example, if iv_save is absent, the six earlier lookups succeed, id is left at iv_save
    // and the exception names that resource.
    missingId: {
      id = R.id.fl_pic_root;
      FixAspectRatioFrameLayout flPicRoot = ViewBindings.findChildViewById(rootView, id);
      if (flPicRoot == null) {
        break missingId;
      }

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

      id = R.id.time_header;
      // Looked up as a plain View, since only the nested binding below uses it and takes a View.
      View timeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }
      // This runs before the remaining five lookups, so the nested bind runs even when a later id
      // turns out to be missing and the outer bind then throws.
      MessagesItemDateHeaderBinding binding_timeHeader =
          MessagesItemDateHeaderBinding.bind(timeHeader);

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

      // Reached only when all sixteen lookups and the nested bind return, so every field of the
      // holder is non-null.
      return new ChatMessagePicItemBinding((LinearLayout) rootView, flPicRoot, flRetry, ivBg,
          ivClose, ivFailedIcon, ivResult, ivSave, llFailed, llGenerating, svgaGenerating,
          binding_timeHeader, tvFailedText, tvGeneratingSubtitle, tvGeneratingTitle, tvRetry,
          videoBg);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
