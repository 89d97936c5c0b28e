/*
 * Binds the reply tips item, whose root is a FixAspectRatioLinearLayout with a single required
 * BaseTextView. inflate creates the tree and bind checks for the text view, returning the binding
 * or throwing a NullPointerException that names the missing ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class ReplyTipsBinding implements ViewBinding {
  @NonNull
  public final FixAspectRatioLinearLayout rootView;

  @NonNull
  public final BaseTextView tvTips;

  public ReplyTipsBinding(@NonNull FixAspectRatioLinearLayout rootView,
      @NonNull BaseTextView tvTips) {
    this.rootView = rootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FixAspectRatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params; addView attaches afterward when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_reply_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTips;
      BaseTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FixAspectRatioLinearLayout.
      return new ReplyTipsBinding((FixAspectRatioLinearLayout) rootView, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
