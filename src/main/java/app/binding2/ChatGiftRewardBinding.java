/*
 * Binds the item_chat_gift_reward layout to typed final fields: a LinearLayout root and 29
 * children, one of them a nested MessagesItemDateHeaderBinding. The inflate overloads create the
 * view tree and pass it to bind. bind checks the ids in a fixed order and stops at the first one
 * with no matching view, reporting it by resource name in a NullPointerException. Every field of a
 * binding that bind returns holds a non-null reference. The class keeps no other state and does
 * nothing but hold these references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;
import com.talvetra.momo.android.view.CircleImageView;

public final class ChatGiftRewardBinding implements ViewBinding {
  /**
   * This is the inflated root itself, kept as a LinearLayout through the cast in bind. Every other
   * view field is found beneath it by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout avatarFl;

  @NonNull
  public final ShapeView bgAvatar;

  @NonNull
  public final ShapeButton btn;

  @NonNull
  public final LinearLayout collectLl;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final View divider;

  @NonNull
  public final FixAspectRatioFrameLayout flBotAvatar;

  @NonNull
  public final FrameLayout flCardContent;

  @NonNull
  public final FixAspectRatioFrameLayout flUserAvatar;

  @NonNull
  public final CustomCroppedImageView ivBackColorImage;

  @NonNull
  public final CircleImageView ivBotAvatar;

  @NonNull
  public final CustomCroppedImageView ivClipAvatar;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final AppCompatImageView ivGiftBg;

  @NonNull
  public final AppCompatImageView ivRingImage;

  @NonNull
  public final CustomCroppedImageView ivStoryAwardImage;

  @NonNull
  public final CustomCroppedImageView ivTextureImage;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final AppCompatImageView leftBottomBg;

  @NonNull
  public final ConstraintLayout llMsgRoot;

  @NonNull
  public final BaseShapeTextView moreTv;

  @NonNull
  public final AppCompatImageView rightTopBg;

  @NonNull
  public final FrameLayout ringAwardImage;

  @NonNull
  public final FrameLayout storyAwardImage;

  /**
   * This is the only field that is a binding rather than a view. It holds what
   * MessagesItemDateHeaderBinding.bind returned for the timestamp_header view, not that view
   * itself.
   */
  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  @NonNull
  public final BaseTextView tvCollectText;

  @NonNull
  public final BaseTextView tvContentText;

  @NonNull
  public final BaseTextView tvTitleText;

  @NonNull
  public final BaseTextView tvTypeText;

  /**
   * Parameters follow the lookup order in bind, not any grouping by type. There are four
   * BaseTextView, four CustomCroppedImageView, five AppCompatImageView and four FrameLayout
   * parameters. Swapping two of the same type still compiles but wires each field to the other's
   * view, so the call at the end of bind must be changed whenever this list is reordered.
   */
  public ChatGiftRewardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout avatarFl,
      @NonNull ShapeView bgAvatar, @NonNull ShapeButton btn, @NonNull LinearLayout collectLl,
      @NonNull LinearLayout contentLl, @NonNull View divider,
      @NonNull FixAspectRatioFrameLayout flBotAvatar, @NonNull FrameLayout flCardContent,
      @NonNull FixAspectRatioFrameLayout flUserAvatar,
      @NonNull CustomCroppedImageView ivBackColorImage, @NonNull CircleImageView ivBotAvatar,
      @NonNull CustomCroppedImageView ivClipAvatar, @NonNull AppCompatImageView ivGift,
      @NonNull AppCompatImageView ivGiftBg, @NonNull AppCompatImageView ivRingImage,
      @NonNull CustomCroppedImageView ivStoryAwardImage,
      @NonNull CustomCroppedImageView ivTextureImage, @NonNull CircleImageView ivUserAvatar,
      @NonNull AppCompatImageView leftBottomBg, @NonNull ConstraintLayout llMsgRoot,
      @NonNull BaseShapeTextView moreTv, @NonNull AppCompatImageView rightTopBg,
      @NonNull FrameLayout ringAwardImage, @NonNull FrameLayout storyAwardImage,
      @NonNull MessagesItemDateHeaderBinding timestampHeader, @NonNull BaseTextView tvCollectText,
      @NonNull BaseTextView tvContentText, @NonNull BaseTextView tvTitleText,
      @NonNull BaseTextView tvTypeText) {
    this.rootView = rootView;
    this.avatarFl = avatarFl;
    this.bgAvatar = bgAvatar;
    this.btn = btn;
    this.collectLl = collectLl;
    this.contentLl = contentLl;
    this.divider = divider;
    this.flBotAvatar = flBotAvatar;
    this.flCardContent = flCardContent;
    this.flUserAvatar = flUserAvatar;
    this.ivBackColorImage = ivBackColorImage;
    this.ivBotAvatar = ivBotAvatar;
    this.ivClipAvatar = ivClipAvatar;
    this.ivGift = ivGift;
    this.ivGiftBg = ivGiftBg;
    this.ivRingImage = ivRingImage;
    this.ivStoryAwardImage = ivStoryAwardImage;
    this.ivTextureImage = ivTextureImage;
    this.ivUserAvatar = ivUserAvatar;
    this.leftBottomBg = leftBottomBg;
    this.llMsgRoot = llMsgRoot;
    this.moreTv = moreTv;
    this.rightTopBg = rightTopBg;
    this.ringAwardImage = ringAwardImage;
    this.storyAwardImage = storyAwardImage;
    this.timestampHeader = timestampHeader;
    this.tvCollectText = tvCollectText;
    this.tvContentText = tvContentText;
    this.tvTitleText = tvTitleText;
    this.tvTypeText = tvTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGiftRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false. A non-null parent only supplies layout
   * params for the root, and attaching is done by the addView below. Passing attachToParent true
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ChatGiftRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_gift_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also serves views that were inflated elsewhere from this layout. It returns only when all
   * 29 ids resolve.
   */
  @NonNull
  public static ChatGiftRewardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // The return at the end of this labelled block is the only way to leave bind without an
    // exception. Each failed check breaks to the code after the block, where id still holds the
    // failing lookup's id. Example: if avatar_fl, bg_avatar and btn are found but collect_ll is
    // not, id equals R.id.collect_ll at the break, the message names that resource, and no later
    // id is checked.
    missingId: {
      id = R.id.avatar_fl;
      // findChildViewById is generic, so each local's declared type decides the cast. A view that
      // has this id but is of another class throws ClassCastException at the assignment instead of
      // taking the null path.
      FrameLayout avatarFl = ViewBindings.findChildViewById(rootView, id);
      if (avatarFl == null) {
        break missingId;
      }

      id = R.id.bg_avatar;
      ShapeView bgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bgAvatar == null) {
        break missingId;
      }

      id = R.id.btn;
      ShapeButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.collect_ll;
      LinearLayout collectLl = ViewBindings.findChildViewById(rootView, id);
      if (collectLl == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flBotAvatar;
      FixAspectRatioFrameLayout flBotAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flBotAvatar == null) {
        break missingId;
      }

      id = R.id.flCardContent;
      FrameLayout flCardContent = ViewBindings.findChildViewById(rootView, id);
      if (flCardContent == null) {
        break missingId;
      }

      id = R.id.flUserAvatar;
      FixAspectRatioFrameLayout flUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivBackColorImage;
      CustomCroppedImageView ivBackColorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBackColorImage == null) {
        break missingId;
      }

      id = R.id.ivBotAvatar;
      CircleImageView ivBotAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBotAvatar == null) {
        break missingId;
      }

      id = R.id.iv_clip_avatar;
      CustomCroppedImageView ivClipAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivClipAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      AppCompatImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_bg;
      AppCompatImageView ivGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBg == null) {
        break missingId;
      }

      id = R.id.ivRingImage;
      AppCompatImageView ivRingImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRingImage == null) {
        break missingId;
      }

      id = R.id.ivStoryAwardImage;
      CustomCroppedImageView ivStoryAwardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryAwardImage == null) {
        break missingId;
      }

      id = R.id.ivTextureImage;
      CustomCroppedImageView ivTextureImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTextureImage == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.left_bottom_bg;
      AppCompatImageView leftBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomBg == null) {
        break missingId;
      }

      id = R.id.llMsgRoot;
      ConstraintLayout llMsgRoot = ViewBindings.findChildViewById(rootView, id);
      if (llMsgRoot == null) {
        break missingId;
      }

      id = R.id.more_tv;
      BaseShapeTextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.right_top_bg;
      AppCompatImageView rightTopBg = ViewBindings.findChildViewById(rootView, id);
      if (rightTopBg == null) {
        break missingId;
      }

      id = R.id.ringAwardImage;
      FrameLayout ringAwardImage = ViewBindings.findChildViewById(rootView, id);
      if (ringAwardImage == null) {
        break missingId;
      }

      id = R.id.storyAwardImage;
      FrameLayout storyAwardImage = ViewBindings.findChildViewById(rootView, id);
      if (storyAwardImage == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      // It is looked up as a plain View because it is not stored directly. It is only handed to
      // the nested bind below.
      View timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }
      // This nested bind runs before tv_collect_text and the three ids after it are checked.
      // Anything it throws surfaces first, and those ids are then never looked up.
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      id = R.id.tv_collect_text;
      BaseTextView tvCollectText = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectText == null) {
        break missingId;
      }

      id = R.id.tv_content_text;
      BaseTextView tvContentText = ViewBindings.findChildViewById(rootView, id);
      if (tvContentText == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      BaseTextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.tv_type_text;
      BaseTextView tvTypeText = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has passed, so a wrong root type
      // throws ClassCastException here. The nested binding, not the raw timestampHeader view,
      // fills that argument.
      return new ChatGiftRewardBinding((LinearLayout) rootView, avatarFl, bgAvatar, btn, collectLl,
          contentLl, divider, flBotAvatar, flCardContent, flUserAvatar, ivBackColorImage, ivBotAvatar,
          ivClipAvatar, ivGift, ivGiftBg, ivRingImage, ivStoryAwardImage, ivTextureImage, ivUserAvatar,
          leftBottomBg, llMsgRoot, moreTv, rightTopBg, ringAwardImage, storyAwardImage,
          binding_timestampHeader, tvCollectText, tvContentText, tvTitleText, tvTypeText);
    }
    // getResourceName turns the int id into its package:type/entry name using the root's
    // Resources, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is an unchecked NullPointerException, so nothing in bind's signature warns
    // callers. The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
