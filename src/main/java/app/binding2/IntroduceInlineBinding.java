/*
 * Binds an inline introduction chat item: a LinearLayout root containing an expand ImageView, an
 * inner LinearLayout, an included date header and a text BaseTextView. Both inflate overloads feed
 * the new tree to bind, which resolves each child in a fixed order, builds the nested header
 * binding, and constructs this binding only when all four are present. The first missing ID is
 * reported through a NullPointerException.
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

public final class IntroduceInlineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout rootMsgNormal;

  /**
   * The included header is kept as its own binding, giving typed access to its children.
   */
  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  @NonNull
  public final BaseTextView tvNormalText;

  public IntroduceInlineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExpand,
      @NonNull LinearLayout rootMsgNormal, @NonNull MessagesItemDateHeaderBinding timestampHeader,
      @NonNull BaseTextView tvNormalText) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.rootMsgNormal = rootMsgNormal;
    this.timestampHeader = timestampHeader;
    this.tvNormalText = tvNormalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroduceInlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroduceInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; the root is added to it by addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_introduce_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroduceInlineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in declaration order; e.g. if both iv_expand and tv_normal_text are absent, only
    // iv_expand is named because the first break skips the rest.
    missingId: {
      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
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
      // Delegates to MessagesItemDateHeaderBinding.bind, so the included header's own required children
      // are validated here too. Such a failure throws from that call, not from the block below.
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      // Looked up only after the header binding succeeds, so its absence is reported only when the
      // header is complete.
      id = R.id.tv_normal_text;
      BaseTextView tvNormalText = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalText == null) {
        break missingId;
      }

      return new IntroduceInlineBinding((LinearLayout) rootView, ivExpand, rootMsgNormal,
          binding_timestampHeader, tvNormalText);
    }
    // getResourceName resolves the int ID to its package-qualified resource name and throws its
    // own exception if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
