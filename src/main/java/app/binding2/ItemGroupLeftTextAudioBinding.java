/*
 * Binds the item_group_left_text_audio layout: a LinearLayout root, eighteen required child views,
 * and a nested header binding. inflate loads the layout and optionally attaches it, then calls
 * bind. bind looks up each child by id in a fixed order and stops at the first one absent. On a
 * complete set it returns a holder; otherwise it throws naming the missing id. The
 * timestamp_header child is wrapped by MessagesItemDateHeaderBinding.bind, so its own required
 * views are checked there as well.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;
import com.talvetra.svgaplayer.view.MomoSVGARVImageView;

public final class ItemGroupLeftTextAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final AppCompatImageView ivAdvance;

  @NonNull
  public final ImageView ivAudioState;

  @NonNull
  public final TopCropImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivRetalk;

  @NonNull
  public final ImageView ivRewrite;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final FixAspectRatioLinearLayout llayoutAction;

  @NonNull
  public final LinearLayout llayoutAudio;

  @NonNull
  public final LinearLayout llayoutComment;

  @NonNull
  public final MomoSVGARVImageView svgaPlaying;

  /**
   * Holds a binding, not a view, so the header's inner views are reached through it.
   */
  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  @NonNull
  public final BaseTextView tvAudioDuration;

  @NonNull
  public final BaseTextView tvName;

  @NonNull
  public final BaseTextView tvNormalText;

  public ItemGroupLeftTextAudioBinding(@NonNull LinearLayout root, @NonNull View dividerOne,
      @NonNull View dividerThree, @NonNull View dividerTwo, @NonNull AppCompatImageView ivAdvance,
      @NonNull ImageView ivAudioState, @NonNull TopCropImageView ivAvatar,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivRetalk,
      @NonNull ImageView ivRewrite, @NonNull ImageView ivSelect,
      @NonNull FixAspectRatioLinearLayout llayoutAction, @NonNull LinearLayout llayoutAudio,
      @NonNull LinearLayout llayoutComment, @NonNull MomoSVGARVImageView svgaPlaying,
      @NonNull MessagesItemDateHeaderBinding timestampHeader, @NonNull BaseTextView tvAudioDuration,
      @NonNull BaseTextView tvName, @NonNull BaseTextView tvNormalText) {
    this.root = root;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.ivAdvance = ivAdvance;
    this.ivAudioState = ivAudioState;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.ivRetalk = ivRetalk;
    this.ivRewrite = ivRewrite;
    this.ivSelect = ivSelect;
    this.llayoutAction = llayoutAction;
    this.llayoutAudio = llayoutAudio;
    this.llayoutComment = llayoutComment;
    this.svgaPlaying = svgaPlaying;
    this.timestampHeader = timestampHeader;
    this.tvAudioDuration = tvAudioDuration;
    this.tvName = tvName;
    this.tvNormalText = tvNormalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGroupLeftTextAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupLeftTextAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root layout params from the parent,
    // while returning the inflated view itself for bind.
    View root = inflater.inflate(R.layout.item_group_left_text_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup goes through ViewBindings.findChildViewById, which searches below rootView and
   * returns null when no view carries the id. Each result is cast to the local's declared type, so
   * a view of the wrong class throws ClassCastException instead of breaking out.
   */
  @NonNull
  public static ItemGroupLeftTextAudioBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // A break from any check skips the return below and lands on the error path, with id still
    // naming the view that was not found.
    missingId: {
      // id is set before each lookup because the error path reads it after the break, which leaves
      // the found views out of scope.
      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.iv_advance;
      AppCompatImageView ivAdvance = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvance == null) {
        break missingId;
      }

      id = R.id.iv_audio_state;
      ImageView ivAudioState = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioState == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      TopCropImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_retalk;
      AppCompatImageView ivRetalk = ViewBindings.findChildViewById(rootView, id);
      if (ivRetalk == null) {
        break missingId;
      }

      id = R.id.iv_rewrite;
      ImageView ivRewrite = ViewBindings.findChildViewById(rootView, id);
      if (ivRewrite == null) {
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

      id = R.id.llayout_audio;
      LinearLayout llayoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (llayoutAudio == null) {
        break missingId;
      }

      id = R.id.llayout_comment;
      LinearLayout llayoutComment = ViewBindings.findChildViewById(rootView, id);
      if (llayoutComment == null) {
        break missingId;
      }

      id = R.id.svga_playing;
      MomoSVGARVImageView svgaPlaying = ViewBindings.findChildViewById(rootView, id);
      if (svgaPlaying == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      View timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }
      // If the header layout lacks one of its own required views, this nested bind throws before
      // the remaining lookups run.
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      id = R.id.tv_audio_duration;
      BaseTextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_normal_text;
      BaseTextView tvNormalText = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalText == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails only after every child
      // was found.
      return new ItemGroupLeftTextAudioBinding((LinearLayout) rootView, dividerOne, dividerThree,
          dividerTwo, ivAdvance, ivAudioState, ivAvatar, ivMore, ivRetalk, ivRewrite, ivSelect,
          llayoutAction, llayoutAudio, llayoutComment, svgaPlaying, binding_timestampHeader,
          tvAudioDuration, tvName, tvNormalText);
    }
    // getResourceName gives the full resource name; for example, with iv_more missing, id equals
    // R.id.iv_more and the message ends with that name, ending in id/iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
