/*
 * Binds the item_feed_theme_30 layout, whose root must be a FrameLayout, to thirteen public final
 * view fields. inflate creates the tree and bind resolves every child ID, stopping at the first
 * one it cannot find. bind then casts the root and passes everything to the constructor, so a
 * returned instance always has all fields set. Two children, viewCovers and viewCoversBottom, are
 * typed only as View, so any view class satisfies them; the other children must match their
 * declared classes, including the project's TopCropImageView and BaseTextView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class FeedThemeItemBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as a FrameLayout so getRoot needs no cast.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout flNotInterestedOverlay;

  @NonNull
  public final FrameLayout flPaidBotStroke;

  @NonNull
  public final TopCropImageView ivBg;

  @NonNull
  public final ImageView ivCharacterLevel;

  @NonNull
  public final ImageView ivOverlayClose;

  @NonNull
  public final ImageView ivPaid;

  @NonNull
  public final LinearLayout llMsgCount;

  @NonNull
  public final LinearLayout llNotInterestedBtn;

  @NonNull
  public final BaseTextView tvContent;

  @NonNull
  public final BaseTextView tvMsgCount;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final View viewCovers;

  @NonNull
  public final View viewCoversBottom;

  /**
   * Parameter order matches the field order and the lookup order in bind; a new view must be added
   * in all three places.
   */
  public FeedThemeItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flNotInterestedOverlay, @NonNull FrameLayout flPaidBotStroke,
      @NonNull TopCropImageView ivBg, @NonNull ImageView ivCharacterLevel,
      @NonNull ImageView ivOverlayClose, @NonNull ImageView ivPaid,
      @NonNull LinearLayout llMsgCount, @NonNull LinearLayout llNotInterestedBtn,
      @NonNull BaseTextView tvContent, @NonNull BaseTextView tvMsgCount,
      @NonNull BaseTextView tvTitle, @NonNull View viewCovers, @NonNull View viewCoversBottom) {
    this.root = rootView;
    this.flNotInterestedOverlay = flNotInterestedOverlay;
    this.flPaidBotStroke = flPaidBotStroke;
    this.ivBg = ivBg;
    this.ivCharacterLevel = ivCharacterLevel;
    this.ivOverlayClose = ivOverlayClose;
    this.ivPaid = ivPaid;
    this.llMsgCount = llMsgCount;
    this.llNotInterestedBtn = llNotInterestedBtn;
    this.tvContent = tvContent;
    this.tvMsgCount = tvMsgCount;
    this.tvTitle = tvTitle;
    this.viewCovers = viewCovers;
    this.viewCoversBottom = viewCoversBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the root's layout_ attributes as params for that
    // parent type, while attachToRoot false keeps the returned view the layout's own root.
    View root = inflater.inflate(R.layout.item_feed_theme_30, parent, false);
    if (attachToParent) {
      // Attachment happens only after inflation, and parent must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedThemeItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // Lookups run top to bottom and each first records its ID. If fl_not_interested_overlay and
    // tv_title were both missing, the exception would name fl_not_interested_overlay, since that
    // check comes first.
    missingId: {
      id = R.id.fl_not_interested_overlay;
      FrameLayout flNotInterestedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flNotInterestedOverlay == null) {
        break missingId;
      }

      id = R.id.flPaidBotStroke;
      FrameLayout flPaidBotStroke = ViewBindings.findChildViewById(rootView, id);
      if (flPaidBotStroke == null) {
        break missingId;
      }

      // The resource ID is iv_bg while the field is ivBg. The IDs in this layout mix underscore
      // and camel-case styles, so a renamed ID must be matched exactly here.
      id = R.id.iv_bg;
      TopCropImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCharacterLevel;
      ImageView ivCharacterLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacterLevel == null) {
        break missingId;
      }

      id = R.id.iv_overlay_close;
      ImageView ivOverlayClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlayClose == null) {
        break missingId;
      }

      id = R.id.ivPaid;
      ImageView ivPaid = ViewBindings.findChildViewById(rootView, id);
      if (ivPaid == null) {
        break missingId;
      }

      id = R.id.llMsgCount;
      LinearLayout llMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (llMsgCount == null) {
        break missingId;
      }

      id = R.id.ll_not_interested_btn;
      LinearLayout llNotInterestedBtn = ViewBindings.findChildViewById(rootView, id);
      if (llNotInterestedBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      BaseTextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_covers;
      // Declared as plain View, so only a missing ID can fail this check; a wrong class cannot.
      View viewCovers = ViewBindings.findChildViewById(rootView, id);
      if (viewCovers == null) {
        break missingId;
      }

      id = R.id.view_covers_bottom;
      View viewCoversBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewCoversBottom == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even though every child was
      // found.
      return new FeedThemeItemBinding((FrameLayout) rootView, flNotInterestedOverlay,
          flPaidBotStroke, ivBg, ivCharacterLevel, ivOverlayClose, ivPaid, llMsgCount,
          llNotInterestedBtn, tvContent, tvMsgCount, tvTitle, viewCovers, viewCoversBottom);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
