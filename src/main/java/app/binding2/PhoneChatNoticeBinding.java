/*
 * Binds the phone chat notice layout, a FrameLayout root holding an avatar, a name, a content text
 * and an inner frame, to typed fields. inflate creates the layout and passes the root to bind.
 * bind finds the four children by id in order and throws on the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.talvetra.miraimind.R;

public final class PhoneChatNoticeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * Found by its own id under the root in bind, not taken from the root cast, so it is held apart
   * from rootView.
   */
  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final BaseTextView tvContent;

  @NonNull
  public final BaseTextView tvName;

  public PhoneChatNoticeBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull FrameLayout llRoot, @NonNull BaseTextView tvContent, @NonNull BaseTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llRoot = llRoot;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneChatNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneChatNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attach false yields layout params from the parent while
    // returning the layout root that bind expects; any attaching happens afterwards through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_phone_chat_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneChatNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before its lookup, so the error path can name whichever view broke
      // out of the block.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llRoot;
      FrameLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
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

      // The root is cast to FrameLayout only here, after all four lookups succeed, so a root of
      // another type is detected last.
      return new PhoneChatNoticeBinding((FrameLayout) rootView, ivAvatar, llRoot, tvContent,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
