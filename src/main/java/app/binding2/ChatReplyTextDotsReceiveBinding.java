/*
 * Holds typed references to the views of the item_chat_reply_text_dots_receive layout, whose
 * LinearLayout root contains an avatar, a name, a text area, audio controls, several action icons,
 * a more-count label and an included date header. inflate builds the tree from that layout and
 * passes it to bind. bind looks up all thirty-one child ids in a fixed order, wraps the date
 * header in its own MessagesItemDateHeaderBinding, and only then calls the constructor. Callers
 * read the public fields, whose references are final and set once in the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.message.msg.widgets.InspirationReplyView;
import com.talvetra.svgaplayer.view.MomoSVGARVImageView;

public final class ChatReplyTextDotsReceiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout audioContainer;

  /**
   * Typed as plain View, so any view class under these ids is accepted, whereas each typed lookup
   * in bind throws ClassCastException if the view under its id has another class.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final InspirationReplyView inspirationReplyView;

  /**
   * Field names drop the iv, ll and llayout prefixes of the ids they come from, so advance holds
   * the view found under iv_advance and action the one under llayout_action.
   */
  @NonNull
  public final AppCompatImageView advance;

  @NonNull
  public final ImageView audioState;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final FixAspectRatioLinearLayout generateImage;

  @NonNull
  public final ImageView generateImageIcon;

  @NonNull
  public final AppCompatImageView moreLeft;

  @NonNull
  public final AppCompatImageView moreRight;

  @NonNull
  public final AppCompatImageView retalk;

  @NonNull
  public final ImageView rewrite;

  @NonNull
  public final ImageView select;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout more;

  /**
   * The only ConstraintLayout among the children; bind finds it under the camel-case id llMsgRoot.
   */
  @NonNull
  public final ConstraintLayout msgRoot;

  @NonNull
  public final LinearLayout msgRow;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final FixAspectRatioLinearLayout action;

  @NonNull
  public final LinearLayout audio;

  @NonNull
  public final LinearLayout audioStreaming;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final BaseTextView moreCount;

  @NonNull
  public final MomoSVGARVImageView svgaPlaying;

  /**
   * Not a view but the binding for the included date header, built in bind from the view with id
   * timestamp_header; that header's own views are reached through this object.
   */
  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  @NonNull
  public final BaseTextView audioDuration;

  /**
   * Holds the FrameLayout found under id tv_fl.
   */
  @NonNull
  public final FrameLayout textContainer;

  @NonNull
  public final BaseTextView name;

  @NonNull
  public final BaseTextView normalText;

  /**
   * Stores each argument unchanged and performs no null or type checks, so code that builds an
   * instance directly instead of through bind must pass a non-null view for every parameter to
   * honour the NonNull annotations.
   */
  public ChatReplyTextDotsReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout audioContainer, @NonNull View dividerOne, @NonNull View dividerThree,
      @NonNull View dividerTwo, @NonNull InspirationReplyView inspirationReplyView,
      @NonNull AppCompatImageView ivAdvance, @NonNull ImageView ivAudioState,
      @NonNull CircleImageView ivAvatar, @NonNull FixAspectRatioLinearLayout ivGenerateImage,
      @NonNull ImageView ivGenerateImageIcon, @NonNull AppCompatImageView ivMoreLeft,
      @NonNull AppCompatImageView ivMoreRight, @NonNull AppCompatImageView ivRetalk,
      @NonNull ImageView ivRewrite, @NonNull ImageView ivSelect, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llMore, @NonNull ConstraintLayout llMsgRoot,
      @NonNull LinearLayout llMsgRow, @NonNull LinearLayout llRightContainer,
      @NonNull FixAspectRatioLinearLayout llayoutAction, @NonNull LinearLayout llayoutAudio,
      @NonNull LinearLayout llayoutAudioStreaming, @NonNull LinearLayout llayoutComment,
      @NonNull BaseTextView moreCount, @NonNull MomoSVGARVImageView svgaPlaying,
      @NonNull MessagesItemDateHeaderBinding timestampHeader,
      @NonNull BaseTextView tvAudioDuration, @NonNull FrameLayout tvFl,
      @NonNull BaseTextView tvName, @NonNull BaseTextView tvNormalText) {
    this.root = rootView;
    this.audioContainer = audioContainer;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.inspirationReplyView = inspirationReplyView;
    this.advance = ivAdvance;
    this.audioState = ivAudioState;
    this.avatar = ivAvatar;
    this.generateImage = ivGenerateImage;
    this.generateImageIcon = ivGenerateImageIcon;
    this.moreLeft = ivMoreLeft;
    this.moreRight = ivMoreRight;
    this.retalk = ivRetalk;
    this.rewrite = ivRewrite;
    this.select = ivSelect;
    this.content = llContent;
    this.more = llMore;
    this.msgRoot = llMsgRoot;
    this.msgRow = llMsgRow;
    this.rightContainer = llRightContainer;
    this.action = llayoutAction;
    this.audio = llayoutAudio;
    this.audioStreaming = llayoutAudioStreaming;
    this.comment = llayoutComment;
    this.moreCount = moreCount;
    this.svgaPlaying = svgaPlaying;
    this.timestampHeader = timestampHeader;
    this.audioDuration = tvAudioDuration;
    this.textContainer = tvFl;
    this.name = tvName;
    this.normalText = tvNormalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent; the result stays detached and its root layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ChatReplyTextDotsReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReplyTextDotsReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always gets this layout's root; when attachToParent is
    // true the root is added afterwards, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.item_chat_reply_text_dots_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ChatReplyTextDotsReceiveBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; each step writes it before searching, so after a break it
    // names the first missing view.
    int id;
    // Leaving this labeled block by break skips the constructor and falls through to the error
    // path below; only a pass in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.audio_container;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches; assigning to a typed local forces a cast that throws
      // ClassCastException if the found view has another class.
      FrameLayout audioContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioContainer == null) {
        break missingId;
      }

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

      id = R.id.inspiration_reply_view;
      InspirationReplyView inspirationReplyView = ViewBindings.findChildViewById(rootView, id);
      if (inspirationReplyView == null) {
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

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_generate_image;
      FixAspectRatioLinearLayout ivGenerateImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateImage == null) {
        break missingId;
      }

      id = R.id.iv_generate_image_icon;
      ImageView ivGenerateImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateImageIcon == null) {
        break missingId;
      }

      id = R.id.iv_more_left;
      AppCompatImageView ivMoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreLeft == null) {
        break missingId;
      }

      id = R.id.iv_more_right;
      AppCompatImageView ivMoreRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreRight == null) {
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

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.llMsgRoot;
      ConstraintLayout llMsgRoot = ViewBindings.findChildViewById(rootView, id);
      if (llMsgRoot == null) {
        break missingId;
      }

      id = R.id.ll_msg_row;
      LinearLayout llMsgRow = ViewBindings.findChildViewById(rootView, id);
      if (llMsgRow == null) {
        break missingId;
      }

      id = R.id.ll_right_container;
      LinearLayout llRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRightContainer == null) {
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

      id = R.id.llayout_audio_streaming;
      LinearLayout llayoutAudioStreaming = ViewBindings.findChildViewById(rootView, id);
      if (llayoutAudioStreaming == null) {
        break missingId;
      }

      id = R.id.llayout_comment;
      LinearLayout llayoutComment = ViewBindings.findChildViewById(rootView, id);
      if (llayoutComment == null) {
        break missingId;
      }

      id = R.id.more_count;
      BaseTextView moreCount = ViewBindings.findChildViewById(rootView, id);
      if (moreCount == null) {
        break missingId;
      }

      id = R.id.svga_playing;
      MomoSVGARVImageView svgaPlaying = ViewBindings.findChildViewById(rootView, id);
      if (svgaPlaying == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      // The include is first found as a plain View and then handed to
      // MessagesItemDateHeaderBinding.bind; any exception from that nested bind propagates from
      // here before the remaining ids below are checked.
      View timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      id = R.id.tv_audio_duration;
      BaseTextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      id = R.id.tv_fl;
      FrameLayout tvFl = ViewBindings.findChildViewById(rootView, id);
      if (tvFl == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_normal_text;
      BaseTextView tvNormalText = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalText == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's root type, and a different root throws
      // ClassCastException. The argument order must match the constructor's parameter list:
      // neighbours such as the two more icons or the three dividers share a type, so a swap would
      // compile without error.
      return new ChatReplyTextDotsReceiveBinding((LinearLayout) rootView, audioContainer,
          dividerOne, dividerThree, dividerTwo, inspirationReplyView, ivAdvance, ivAudioState,
          ivAvatar, ivGenerateImage, ivGenerateImageIcon, ivMoreLeft, ivMoreRight, ivRetalk,
          ivRewrite, ivSelect, llContent, llMore, llMsgRoot, llMsgRow, llRightContainer,
          llayoutAction, llayoutAudio, llayoutAudioStreaming, llayoutComment, moreCount,
          svgaPlaying, binding_timestampHeader, tvAudioDuration, tvFl, tvName, tvNormalText);
    }
    // Reached only after a break. For example, if every earlier id resolves but tv_name is absent,
    // id still holds R.id.tv_name, and getResourceName turns it into a full resource name ending
    // in id/tv_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
