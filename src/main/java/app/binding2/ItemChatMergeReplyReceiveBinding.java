/*
 * Wraps one inflated item_chat_merge_reply_receive layout tree in an object whose final fields
 * point at its child views, so callers reach each view by field instead of looking it up. Both
 * inflate overloads build the view tree and hand its root to bind. bind looks up every required
 * child by id, in a fixed order, and constructs the binding only if all of them exist; otherwise
 * it throws with the resource name of the first missing id. The timestamp_header child is wrapped
 * in its own MessagesItemDateHeaderBinding, so its inner views are reached through that nested
 * binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.message.msg.widgets.InspirationReplyView;

/**
 * All fields are final and set once by the constructor; bind builds an instance only after every
 * lookup succeeded, so the fields can be read without null checks.
 */
public final class ItemChatMergeReplyReceiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final InspirationReplyView inspirationReplyView;

  @NonNull
  public final AppCompatImageView ivAdvance;

  @NonNull
  public final FixAspectRatioLinearLayout ivGenerateImage;

  @NonNull
  public final ImageView ivGenerateImageIcon;

  @NonNull
  public final AppCompatImageView ivMoreLeft;

  @NonNull
  public final AppCompatImageView ivMoreRight;

  @NonNull
  public final AppCompatImageView ivRetalk;

  @NonNull
  public final ImageView ivRewrite;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final FrameLayout llMsgRoot;

  @NonNull
  public final FixAspectRatioLinearLayout llayoutAction;

  @NonNull
  public final LinearLayout llayoutComment;

  @NonNull
  public final LinearLayout llayoutLoading;

  @NonNull
  public final View loadingDotOne;

  @NonNull
  public final View loadingDotThree;

  @NonNull
  public final View loadingDotTwo;

  @NonNull
  public final BaseTextView moreCount;

  /**
   * A nested binding rather than a View: bind passes the view found at timestamp_header to
   * MessagesItemDateHeaderBinding.bind, and the header's own children are read through it.
   */
  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  /**
   * Stores each reference as given, with no lookup or check of its own; bind supplies all of them
   * from the one tree under rootView.
   */
  public ItemChatMergeReplyReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull View dividerOne, @NonNull View dividerThree,
      @NonNull View dividerTwo, @NonNull InspirationReplyView inspirationReplyView,
      @NonNull AppCompatImageView ivAdvance, @NonNull FixAspectRatioLinearLayout ivGenerateImage,
      @NonNull ImageView ivGenerateImageIcon, @NonNull AppCompatImageView ivMoreLeft,
      @NonNull AppCompatImageView ivMoreRight, @NonNull AppCompatImageView ivRetalk,
      @NonNull ImageView ivRewrite, @NonNull ImageView ivSelect, @NonNull LinearLayout llMore,
      @NonNull FrameLayout llMsgRoot, @NonNull FixAspectRatioLinearLayout llayoutAction,
      @NonNull LinearLayout llayoutComment, @NonNull LinearLayout llayoutLoading,
      @NonNull View loadingDotOne, @NonNull View loadingDotThree, @NonNull View loadingDotTwo,
      @NonNull BaseTextView moreCount, @NonNull MessagesItemDateHeaderBinding timestampHeader) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.inspirationReplyView = inspirationReplyView;
    this.ivAdvance = ivAdvance;
    this.ivGenerateImage = ivGenerateImage;
    this.ivGenerateImageIcon = ivGenerateImageIcon;
    this.ivMoreLeft = ivMoreLeft;
    this.ivMoreRight = ivMoreRight;
    this.ivRetalk = ivRetalk;
    this.ivRewrite = ivRewrite;
    this.ivSelect = ivSelect;
    this.llMore = llMore;
    this.llMsgRoot = llMsgRoot;
    this.llayoutAction = llayoutAction;
    this.llayoutComment = llayoutComment;
    this.llayoutLoading = llayoutLoading;
    this.loadingDotOne = loadingDotOne;
    this.loadingDotThree = loadingDotThree;
    this.loadingDotTwo = loadingDotTwo;
    this.moreCount = moreCount;
    this.timestampHeader = timestampHeader;
  }

  /**
   * The outermost LinearLayout of the item, the view a caller adds to a container or hands to a
   * list adapter.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from, so the layout_
   * attributes on the layout's root element are not applied to the returned root.
   */
  @NonNull
  public static ItemChatMergeReplyReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMergeReplyReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create LayoutParams for the root. Passing
    // false keeps the returned view as the layout's own root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.item_chat_merge_reply_receive, parent, false);
    // When attachToParent is true, parent must not be null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: a layout edited to drop or rename any of the listed ids, or to change a view's
   * type, breaks here at bind time rather than later at first use of the field.
   */
  @NonNull
  public static ItemChatMergeReplyReceiveBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    // The block is left normally only by the return at its end; each break skips that return and
    // reaches the throw with id still holding the id that failed.
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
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

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_msg_root;
      FrameLayout llMsgRoot = ViewBindings.findChildViewById(rootView, id);
      if (llMsgRoot == null) {
        break missingId;
      }

      id = R.id.llayout_action;
      FixAspectRatioLinearLayout llayoutAction = ViewBindings.findChildViewById(rootView, id);
      if (llayoutAction == null) {
        break missingId;
      }

      id = R.id.llayout_comment;
      LinearLayout llayoutComment = ViewBindings.findChildViewById(rootView, id);
      if (llayoutComment == null) {
        break missingId;
      }

      id = R.id.llayout_loading;
      LinearLayout llayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (llayoutLoading == null) {
        break missingId;
      }

      id = R.id.loading_dot_one;
      View loadingDotOne = ViewBindings.findChildViewById(rootView, id);
      if (loadingDotOne == null) {
        break missingId;
      }

      id = R.id.loading_dot_three;
      View loadingDotThree = ViewBindings.findChildViewById(rootView, id);
      if (loadingDotThree == null) {
        break missingId;
      }

      id = R.id.loading_dot_two;
      View loadingDotTwo = ViewBindings.findChildViewById(rootView, id);
      if (loadingDotTwo == null) {
        break missingId;
      }

      id = R.id.more_count;
      BaseTextView moreCount = ViewBindings.findChildViewById(rootView, id);
      if (moreCount == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      // Looked up as a plain View, because its type is not needed here; only the nested bind below
      // reads inside it.
      View timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }
      // This call can also throw, for a view missing inside the header, after all outer lookups
      // have already passed.
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new ItemChatMergeReplyReceiveBinding((LinearLayout) rootView, contentLl, dividerOne,
          dividerThree, dividerTwo, inspirationReplyView, ivAdvance, ivGenerateImage,
          ivGenerateImageIcon, ivMoreLeft, ivMoreRight, ivRetalk, ivRewrite, ivSelect, llMore,
          llMsgRoot, llayoutAction, llayoutComment, llayoutLoading, loadingDotOne, loadingDotThree,
          loadingDotTwo, moreCount, binding_timestampHeader);
    }
    // Example: if content_ll and the three dividers are found but inspiration_reply_view is not,
    // id holds R.id.inspiration_reply_view and the message ends with its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
