/*
 * Binds a notice-style chat item: a LinearLayout root with an avatar ImageView, an inner
 * LinearLayout, an included date header and a notice BaseTextView. inflate creates the tree and
 * passes it to bind, which checks each child in order and wraps the header view in its own binding
 * before constructing this one. A missing child ends in a NullPointerException naming the first
 * absent ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

/**
 * Binds item_image_notice. timestampHeader is exposed as a nested MessagesItemDateHeaderBinding rather
 * than a raw View.
 */
public final class ImageNoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout rootMsgNormal;

  /**
   * Holds the nested binding, so header children are reached through timestampHeader rather than
   * looked up again.
   */
  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  @NonNull
  public final BaseTextView tvNotice;

  public ImageNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout rootMsgNormal, @NonNull MessagesItemDateHeaderBinding timestampHeader,
      @NonNull BaseTextView tvNotice) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.rootMsgNormal = rootMsgNormal;
    this.timestampHeader = timestampHeader;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent layout params and no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows the parent's layout params; addView
    // attaches the root afterward when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageNoticeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id still set to the ID being searched for, which the code
    // after the block turns into the error message.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.root_msg_normal;
      LinearLayout rootMsgNormal = ViewBindings.findChildViewById(rootView, id);
      if (rootMsgNormal == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      View timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }
      // The nested bind runs before tv_notice is searched for, so anything it throws propagates
      // first and a missing tv_notice is not reported in that case.
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      id = R.id.tv_notice;
      BaseTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      return new ImageNoticeBinding((LinearLayout) rootView, ivAvatar, rootMsgNormal,
          binding_timestampHeader, tvNotice);
    }
    // Throwing keeps the @NonNull contract; no binding with a null child is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
