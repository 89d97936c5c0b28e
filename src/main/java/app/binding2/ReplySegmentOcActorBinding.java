/*
 * Binds the views of a merge layout, view_merge_reply_segment_oc_actor, whose children are placed
 * directly into a caller-supplied parent. Because the merged children have no wrapping root of
 * their own, inflate adds them to the parent and then binds against the parent itself. bind finds
 * each required child by id and fails on the first one absent. The root stays a plain View, since
 * the parent's type is set by the caller.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.talvetra.miraimind.R;
import com.talvetra.svgaplayer.view.MomoSVGARVImageView;

public final class ReplySegmentOcActorBinding implements ViewBinding {
  /**
   * After inflate this is the parent that received the merged children, not a view created from
   * the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout audioContainer;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivAudioState;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llayoutAudio;

  @NonNull
  public final LinearLayout llayoutAudioStreaming;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final MomoSVGARVImageView svgaPlaying;

  @NonNull
  public final BaseTextView tvAudioDuration;

  @NonNull
  public final BaseTextView tvContent;

  @NonNull
  public final BaseTextView tvName;

  public ReplySegmentOcActorBinding(@NonNull View rootView, @NonNull FrameLayout audioContainer,
      @NonNull FrameLayout flContent, @NonNull ImageView ivAudioState,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout llayoutAudio,
      @NonNull LinearLayout llayoutAudioStreaming, @NonNull LinearLayout rightContainer,
      @NonNull MomoSVGARVImageView svgaPlaying, @NonNull BaseTextView tvAudioDuration,
      @NonNull BaseTextView tvContent, @NonNull BaseTextView tvName) {
    this.rootView = rootView;
    this.audioContainer = audioContainer;
    this.flContent = flContent;
    this.ivAudioState = ivAudioState;
    this.ivAvatar = ivAvatar;
    this.llayoutAudio = llayoutAudio;
    this.llayoutAudioStreaming = llayoutAudioStreaming;
    this.rightContainer = rightContainer;
    this.svgaPlaying = svgaPlaying;
    this.tvAudioDuration = tvAudioDuration;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists, and it always attaches. A merge layout cannot be inflated
   * without a parent to receive its children.
   */
  @NonNull
  public static ReplySegmentOcActorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a clear message, before the inflater is asked to merge
    // into nothing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the merged children to parent. Its
    // return value is not needed here because bind works on parent.
    inflater.inflate(R.layout.view_merge_reply_segment_oc_actor, parent);
    // Binding against parent means the lookups search everything under it. If the parent already
    // held views with the same ids, those views could be found instead.
    return bind(parent);
  }

  @NonNull
  public static ReplySegmentOcActorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The id is recorded ahead of each lookup, so a break leaves the first missing view's id for
    // the message. For example, a missing tv_audio_duration stops the block before tv_content and
    // tv_name are searched.
    missingId: {
      id = R.id.audio_container;
      FrameLayout audioContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioContainer == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_audio_state;
      ImageView ivAudioState = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioState == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llayout_audio;
      LinearLayout llayoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (llayoutAudio == null) {
        break missingId;
      }

      id = R.id.llayout_audio_streaming;
      LinearLayout llayoutAudioStreaming = ViewBindings.findChildViewById(rootView, id);
      if (llayoutAudioStreaming == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.svga_playing;
      MomoSVGARVImageView svgaPlaying = ViewBindings.findChildViewById(rootView, id);
      if (svgaPlaying == null) {
        break missingId;
      }

      id = R.id.tv_audio_duration;
      BaseTextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type works as the root, unlike the sibling
      // bindings that cast to a fixed layout class.
      return new ReplySegmentOcActorBinding(rootView, audioContainer, flContent, ivAudioState,
          ivAvatar, llayoutAudio, llayoutAudioStreaming, rightContainer, svgaPlaying, tvAudioDuration,
          tvContent, tvName);
    }
    // The numeric id is turned into its full resource name for the message. The Resources come
    // from rootView, which here is the caller's parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
