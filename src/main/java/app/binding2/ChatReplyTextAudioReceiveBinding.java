/*
 * Holds typed references to the children of the item_chat_reply_text_audio_receive layout, so
 * callers reach each view without repeated id lookups. A binding is built either through inflate,
 * which creates the view tree and then calls bind, or by calling bind on a root that is already
 * inflated. bind looks up every required child id in a fixed order and either builds the binding
 * or throws an error that names the first id it could not find. The included timestamp header is
 * stored as its own nested binding rather than as a plain view. Every field is final and is set
 * once in the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;
import com.talvetra.svgaplayer.view.MomoSVGARVImageView;

public final class ChatReplyTextAudioReceiveBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the root it is given to LinearLayout, so the layout's
   * root element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnAdvance;

  @NonNull
  public final LinearLayoutCompat btnMore;

  @NonNull
  public final LinearLayoutCompat btnRetalk;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final AppCompatImageView ivAdvance;

  @NonNull
  public final ImageView ivAudioState;

  @NonNull
  public final AppCompatImageView ivDislike;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivRetalk;

  @NonNull
  public final FixAspectRatioFrameLayout ivRewrite;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final FrameLayout llMsgRoot;

  @NonNull
  public final FixAspectRatioLinearLayout llayoutActionOne;

  @NonNull
  public final FixAspectRatioLinearLayout llayoutActionTwo;

  @NonNull
  public final LinearLayout llayoutAudio;

  @NonNull
  public final LinearLayout llayoutComment;

  @NonNull
  public final MomoSVGARVImageView svgaPlaying;

  /**
   * Nested binding for the included header layout. The header's children are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  @NonNull
  public final BaseTextView tvAudioDuration;

  @NonNull
  public final BaseTextView tvNormalText;

  /**
   * Stores each argument as given, without checks; bind is what guarantees they are non-null.
   * Several neighbouring parameters share a type, such as ivDislike, ivLike, ivMore and ivRetalk,
   * or btnAdvance, btnMore and btnRetalk. Swapping two of them would still compile but would wire
   * fields to the wrong views.
   */
  public ChatReplyTextAudioReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat btnAdvance, @NonNull LinearLayoutCompat btnMore,
      @NonNull LinearLayoutCompat btnRetalk, @NonNull View dividerOne, @NonNull View dividerTwo,
      @NonNull AppCompatImageView ivAdvance, @NonNull ImageView ivAudioState,
      @NonNull AppCompatImageView ivDislike, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivRetalk,
      @NonNull FixAspectRatioFrameLayout ivRewrite, @NonNull ImageView ivSelect,
      @NonNull FrameLayout llMsgRoot, @NonNull FixAspectRatioLinearLayout llayoutActionOne,
      @NonNull FixAspectRatioLinearLayout llayoutActionTwo, @NonNull LinearLayout llayoutAudio,
      @NonNull LinearLayout llayoutComment, @NonNull MomoSVGARVImageView svgaPlaying,
      @NonNull MessagesItemDateHeaderBinding timestampHeader, @NonNull BaseTextView tvAudioDuration,
      @NonNull BaseTextView tvNormalText) {
    this.rootView = rootView;
    this.btnAdvance = btnAdvance;
    this.btnMore = btnMore;
    this.btnRetalk = btnRetalk;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.ivAdvance = ivAdvance;
    this.ivAudioState = ivAudioState;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivRetalk = ivRetalk;
    this.ivRewrite = ivRewrite;
    this.ivSelect = ivSelect;
    this.llMsgRoot = llMsgRoot;
    this.llayoutActionOne = llayoutActionOne;
    this.llayoutActionTwo = llayoutActionTwo;
    this.llayoutAudio = llayoutAudio;
    this.llayoutComment = llayoutComment;
    this.svgaPlaying = svgaPlaying;
    this.timestampHeader = timestampHeader;
    this.tvAudioDuration = tvAudioDuration;
    this.tvNormalText = tvNormalText;
  }

  /**
   * Returns the narrowed LinearLayout type, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatReplyTextAudioReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no parent to produce
    // LayoutParams from. Use the three-argument overload when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReplyTextAudioReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the inflated root is returned instead of the parent.
    // Passing parent still lets its LayoutParams be generated from the XML. Attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.item_chat_reply_text_audio_receive, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach. If a child is missing, the exception propagates while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ChatReplyTextAudioReceiveBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id first and breaks out of this labelled block on null, so the code after
    // the block sees the id that failed. For example, if btn_advance is found but btn_more is not,
    // id holds R.id.btn_more when the message is built. The label and the later local string share
    // a name, but Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.btn_advance;
      // findChildViewById searches the views beneath rootView and does not match rootView itself.
      LinearLayoutCompat btnAdvance = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvance == null) {
        break missingId;
      }

      id = R.id.btn_more;
      LinearLayoutCompat btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_retalk;
      LinearLayoutCompat btnRetalk = ViewBindings.findChildViewById(rootView, id);
      if (btnRetalk == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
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

      id = R.id.iv_dislike;
      AppCompatImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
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
      FixAspectRatioFrameLayout ivRewrite = ViewBindings.findChildViewById(rootView, id);
      if (ivRewrite == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.llMsgRoot;
      FrameLayout llMsgRoot = ViewBindings.findChildViewById(rootView, id);
      if (llMsgRoot == null) {
        break missingId;
      }

      id = R.id.llayout_action_one;
      FixAspectRatioLinearLayout llayoutActionOne = ViewBindings.findChildViewById(rootView, id);
      if (llayoutActionOne == null) {
        break missingId;
      }

      id = R.id.llayout_action_two;
      FixAspectRatioLinearLayout llayoutActionTwo = ViewBindings.findChildViewById(rootView, id);
      if (llayoutActionTwo == null) {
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
      // The include's view is passed to MessagesItemDateHeaderBinding.bind at this point, between
      // the svga_playing and tv_audio_duration lookups, and only the resulting binding is kept.
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      id = R.id.tv_audio_duration;
      BaseTextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      id = R.id.tv_normal_text;
      BaseTextView tvNormalText = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalText == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded. If the root is not a LinearLayout,
      // this cast throws a ClassCastException instead of the missing-view error.
      return new ChatReplyTextAudioReceiveBinding((LinearLayout) rootView, btnAdvance, btnMore,
          btnRetalk, dividerOne, dividerTwo, ivAdvance, ivAudioState, ivDislike, ivLike, ivMore,
          ivRetalk, ivRewrite, ivSelect, llMsgRoot, llayoutActionOne, llayoutActionTwo,
          llayoutAudio, llayoutComment, svgaPlaying, binding_timestampHeader, tvAudioDuration,
          tvNormalText);
    }
    // Turns the failing integer id into its full resource name, in the form package:id/entry, so
    // the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as an unchecked NullPointerException, so callers need no
    // throws clause and the failure surfaces at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
