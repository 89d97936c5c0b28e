/*
 * Holds the item_feed_dislike_reason layout's FrameLayout root and its single text view. inflate
 * builds the tree, and bind finds the text view, throwing when it is missing.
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
import com.talvetra.miraimind.R;

public final class FeedDislikeReasonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BaseTextView reason;

  public FeedDislikeReasonBinding(@NonNull FrameLayout rootView, @NonNull BaseTextView tvReason) {
    this.rootView = rootView;
    this.reason = tvReason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedDislikeReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedDislikeReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, then added by hand when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_dislike_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDislikeReasonBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, the labeled block breaks only for tv_reason, so the exception
    // always names that id.
    missingId: {
      id = R.id.tv_reason;
      BaseTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // A root other than FrameLayout fails this cast with ClassCastException.
      return new FeedDislikeReasonBinding((FrameLayout) rootView, tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
