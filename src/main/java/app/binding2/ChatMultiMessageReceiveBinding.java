/*
 * Binds the views of the item_chat_multi_message_receive layout to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads inflate the layout and hand its root
 * to bind. bind looks up every required child by id in a fixed order and builds the object only
 * when all of them are present. The header child goes through MessagesItemDateHeaderBinding, so
 * that class's bind runs inside this one. A missing child stops binding with a
 * NullPointerException naming its id.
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

import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

/**
 * When built by bind, every field refers to a view inside the tree under rootView, and all fields
 * are final, so binding another tree needs a new instance.
 */
public final class ChatMultiMessageReceiveBinding implements ViewBinding {
  /**
   * The root that bind received, already cast to LinearLayout; getRoot hands back this same
   * reference.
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
  public final LinearLayout contentLl;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final AppCompatImageView ivAdvance;

  @NonNull
  public final AppCompatImageView ivDislike;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivRetalk;

  /**
   * Although its prefix matches the image fields, this view is typed as a
   * FixAspectRatioFrameLayout, so code using it gets that container type rather than an ImageView.
   */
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
  public final LinearLayout llayoutComment;

  /**
   * Holds a nested binding rather than a view: bind finds the header view and passes it to
   * MessagesItemDateHeaderBinding.bind, and that result is stored here.
   */
  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  /**
   * Only stores the references it is given and does no lookup or null check; bind is the path that
   * confirms each view exists before calling it.
   */
  public ChatMultiMessageReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat btnAdvance, @NonNull LinearLayoutCompat btnMore,
      @NonNull LinearLayoutCompat btnRetalk, @NonNull LinearLayout contentLl,
      @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull AppCompatImageView ivAdvance,
      @NonNull AppCompatImageView ivDislike, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivRetalk,
      @NonNull FixAspectRatioFrameLayout ivRewrite, @NonNull ImageView ivSelect,
      @NonNull FrameLayout llMsgRoot, @NonNull FixAspectRatioLinearLayout llayoutActionOne,
      @NonNull FixAspectRatioLinearLayout llayoutActionTwo, @NonNull LinearLayout llayoutComment,
      @NonNull MessagesItemDateHeaderBinding timestampHeader) {
    this.rootView = rootView;
    this.btnAdvance = btnAdvance;
    this.btnMore = btnMore;
    this.btnRetalk = btnRetalk;
    this.contentLl = contentLl;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.ivAdvance = ivAdvance;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivRetalk = ivRetalk;
    this.ivRewrite = ivRewrite;
    this.ivSelect = ivSelect;
    this.llMsgRoot = llMsgRoot;
    this.llayoutActionOne = llayoutActionOne;
    this.llayoutActionTwo = llayoutActionTwo;
    this.llayoutComment = llayoutComment;
    this.timestampHeader = timestampHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMultiMessageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMultiMessageReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the inflater can create
    // layout params that fit it. Attaching is done separately below, so the item root, not the
    // parent, is what reaches bind.
    View root = inflater.inflate(R.layout.item_chat_multi_message_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMultiMessageReceiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.btn_advance;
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

      id = R.id.llayout_comment;
      LinearLayout llayoutComment = ViewBindings.findChildViewById(rootView, id);
      if (llayoutComment == null) {
        break missingId;
      }

      // The header is found as a plain View and then bound by its own class. A missing header
      // reports timestamp_header here. A missing child inside the header fails inside
      // MessagesItemDateHeaderBinding.bind instead.
      id = R.id.timestamp_header;
      View timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      // The cast happens only after every child was found, so a root of another type raises
      // ClassCastException here rather than a missing-id error.
      return new ChatMultiMessageReceiveBinding((LinearLayout) rootView, btnAdvance, btnMore,
          btnRetalk, contentLl, dividerOne, dividerTwo, ivAdvance, ivDislike, ivLike, ivMore,
          ivRetalk, ivRewrite, ivSelect, llMsgRoot, llayoutActionOne, llayoutActionTwo,
          llayoutComment, binding_timestampHeader);
    }
    // Reached only through a break, while id holds the first failed lookup; getResourceName turns
    // that integer into its package:type/entry name, so the message shows a readable id such as
    // one ending in id/btn_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
