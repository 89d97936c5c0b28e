/*
 * Gives callers typed access to the three views of the include_feed_status layout, where the root
 * itself is one of the named views. inflate builds the tree and hands it to bind. bind looks up
 * the image and text children by id. It takes the status container directly from the root instead
 * of searching for it. getRoot and llReviewStatus return the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class IncludeFeedStatusBinding implements ViewBinding {
  @NonNull
  public final FixAspectRatioLinearLayout rootView;

  @NonNull
  public final ImageView ivReviewStatus;

  /**
   * This is the same object as rootView. bind assigns the root to both fields.
   */
  @NonNull
  public final FixAspectRatioLinearLayout llReviewStatus;

  @NonNull
  public final BaseTextView tvReviewStatus;

  public IncludeFeedStatusBinding(@NonNull FixAspectRatioLinearLayout rootView,
      @NonNull ImageView ivReviewStatus, @NonNull FixAspectRatioLinearLayout llReviewStatus,
      @NonNull BaseTextView tvReviewStatus) {
    this.rootView = rootView;
    this.ivReviewStatus = ivReviewStatus;
    this.llReviewStatus = llReviewStatus;
    this.tvReviewStatus = tvReviewStatus;
  }

  @Override
  @NonNull
  public FixAspectRatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFeedStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFeedStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root, which bind requires. parent only
    // contributes layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.include_feed_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFeedStatusBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.ivReviewStatus;
      ImageView ivReviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewStatus == null) {
        break missingId;
      }

      // The lookup helper searches only the children of rootView. The view with this role is the
      // root itself, so the root is cast and reused instead of being searched for.
      FixAspectRatioLinearLayout llReviewStatus = (FixAspectRatioLinearLayout) rootView;

      id = R.id.tvReviewStatus;
      BaseTextView tvReviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewStatus == null) {
        break missingId;
      }

      // The root is cast twice, once for each of the two fields. Both casts throw
      // ClassCastException if the root is not a FixAspectRatioLinearLayout.
      return new IncludeFeedStatusBinding((FixAspectRatioLinearLayout) rootView, ivReviewStatus,
          llReviewStatus, tvReviewStatus);
    }
    // id holds R.id.ivReviewStatus or R.id.tvReviewStatus, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
