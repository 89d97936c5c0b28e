/*
 * Gives typed access to the views of the item_group_right_text layout so callers avoid repeated id
 * lookups. Either inflate overload builds the view tree and passes it to bind, or a caller hands
 * an already inflated root straight to bind. bind looks up each required child in a fixed order
 * and wraps the nested timestamp header in a MessagesItemDateHeaderBinding. The first child it
 * cannot find ends the lookup with an exception that names that id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.talvetra.miraimind.R;

public final class ItemGroupRightTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView resend;

  @NonNull
  public final ImageView select;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  @NonNull
  public final BaseTextView normalText;

  /**
   * Field names are shorter than the layout ids: avatar holds iv_avatar, resend holds ivResend,
   * select holds iv_select, content holds ll_content and normalText holds tv_normal_text.
   */
  public ItemGroupRightTextBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivResend,
      @NonNull ImageView ivSelect, @NonNull ConstraintLayout llContent,
      @NonNull MessagesItemDateHeaderBinding timestampHeader,
      @NonNull BaseTextView tvNormalText) {
    this.rootView = rootView;
    this.avatar = ivAvatar;
    this.resend = ivResend;
    this.select = ivSelect;
    this.content = llContent;
    this.timestampHeader = timestampHeader;
    this.normalText = tvNormalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root rather than the
    // parent, which is the view bind needs. A given parent still supplies layout params. Attaching
    // is done by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_right_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupRightTextBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivResend;
      ImageView ivResend = ViewBindings.findChildViewById(rootView, id);
      if (ivResend == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      View timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }
      // The header binds its own children at this point, so a view missing inside the header is
      // reported before tv_normal_text is checked.
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      id = R.id.tv_normal_text;
      BaseTextView tvNormalText = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemGroupRightTextBinding((LinearLayout) rootView, ivAvatar, ivResend, ivSelect,
          llContent, binding_timestampHeader, tvNormalText);
    }
    // The numeric id left by the block becomes its resource name for the message. For example, a
    // root lacking only tv_normal_text passes the five earlier lookups and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
