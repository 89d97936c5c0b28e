/*
 * Binds item_chat_inner_thoughts_reward to typed view references under a LinearLayout root.
 * inflate builds the tree detached, optionally adds it to the parent, then calls bind. bind looks
 * up nine required children in a fixed order and throws NullPointerException naming the first one
 * absent. One child, timestamp_header, is not kept as a plain view but wrapped in its own
 * MessagesItemDateHeaderBinding, so callers reach its inner views through timestampHeader.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.hjq.shape.view.ShapeButton;
import com.talvetra.miraimind.R;

public final class ChatInnerThoughtsRewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ShapeButton button;

  @NonNull
  public final AppCompatImageView leftBottomImage;

  @NonNull
  public final ConstraintLayout messageRoot;

  @NonNull
  public final BaseShapeTextView moreText;

  @NonNull
  public final AppCompatImageView rightTopImage;

  /**
   * A nested binding for the date header rather than a View, built from the child with id
   * timestamp_header.
   */
  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  @NonNull
  public final BaseTextView contentText;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final BaseTextView typeText;

  /**
   * Assigns the arguments without checks; parameter names follow layout ids while the fields use
   * other names, e.g. leftBottomBg becomes leftBottomImage and llMsgRoot becomes messageRoot.
   */
  public ChatInnerThoughtsRewardBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btn, @NonNull AppCompatImageView leftBottomBg,
      @NonNull ConstraintLayout llMsgRoot, @NonNull BaseShapeTextView moreTv,
      @NonNull AppCompatImageView rightTopBg, @NonNull MessagesItemDateHeaderBinding timestampHeader,
      @NonNull BaseTextView tvContentText, @NonNull BaseTextView tvTitleText,
      @NonNull BaseTextView tvTypeText) {
    this.root = rootView;
    this.button = btn;
    this.leftBottomImage = leftBottomBg;
    this.messageRoot = llMsgRoot;
    this.moreText = moreTv;
    this.rightTopImage = rightTopBg;
    this.timestampHeader = timestampHeader;
    this.contentText = tvContentText;
    this.titleText = tvTitleText;
    this.typeText = tvTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatInnerThoughtsRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root gets no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInnerThoughtsRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, when given, only supplies LayoutParams, and
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_chat_inner_thoughts_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInnerThoughtsRewardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one's id is reported.
    int id;
    // The label lets any failed lookup jump past the constructor call straight to the error path,
    // with id still set to the failing id.
    missingId: {
      id = R.id.btn;
      ShapeButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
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

      id = R.id.timestamp_header;
      View timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }
      // The header view is bound here, between the right_top_bg and tv_content_text checks, so the
      // nested binding is created before the last three lookups run.
      MessagesItemDateHeaderBinding timestampHeaderBinding = MessagesItemDateHeaderBinding.bind(timestampHeader);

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

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // even when every child exists.
      return new ChatInnerThoughtsRewardBinding((LinearLayout) rootView, btn, leftBottomBg,
          llMsgRoot, moreTv, rightTopBg, timestampHeaderBinding, tvContentText, tvTitleText,
          tvTypeText);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
