/*
 * Binds the item_introduce layout: a LinearLayout root containing an arrow image, a message
 * container, a text view and an included timestamp header. bind resolves these four children in
 * order, wraps the header in MessagesItemDateHeaderBinding, and throws naming the first ID it
 * cannot find. inflate and inflateAttach only create the tree and call bind.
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

public final class IntroduceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout rootMsgNormal;

  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  @NonNull
  public final BaseTextView tvNormalText;

  public IntroduceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout rootMsgNormal, @NonNull MessagesItemDateHeaderBinding timestampHeader,
      @NonNull BaseTextView tvNormalText) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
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
  public static IntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static IntroduceBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. parent only supplies layout params, and the addView below
    // needs parent to be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.item_introduce, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static IntroduceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the first missing
    // view's ID for the error message.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.root_msg_normal;
      LinearLayout rootMsgNormal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootMsgNormal == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      View timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }
      // The header's nested binding is built before tv_normal_text is checked, so it is created
      // even when that later lookup fails.
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      id = R.id.tv_normal_text;
      BaseTextView tvNormalText = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNormalText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; another root type throws
      // ClassCastException.
      return new IntroduceBinding((LinearLayout) rootView, ivArrow, rootMsgNormal, binding_timestampHeader,
          tvNormalText);
    }
    // For example, if iv_arrow and root_msg_normal exist but timestamp_header does not, id is
    // R.id.timestamp_header, and the message reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
