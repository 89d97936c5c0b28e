/*
 * Binds the include_mine_list_status layout, whose root is a FixAspectRatioLinearLayout. It holds
 * an ImageView and a BaseTextView that bind finds by id, and both are required. The root is also
 * exposed under a second field. inflate builds the view and delegates to bind. A missing child
 * raises a NullPointerException carrying its resource name.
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

/**
 * Binding for layout include_mine_list_status.
 */
public final class MineListStatusBinding implements ViewBinding {
  @NonNull
  public final FixAspectRatioLinearLayout root;

  @NonNull
  public final ImageView ivReviewStatus;

  /**
   * Points to the same view as root; both come from rootView in bind.
   */
  @NonNull
  public final FixAspectRatioLinearLayout llReviewStatus;

  @NonNull
  public final BaseTextView tvReviewStatus;

  public MineListStatusBinding(@NonNull FixAspectRatioLinearLayout rootView,
      @NonNull ImageView ivReviewStatus, @NonNull FixAspectRatioLinearLayout llReviewStatus,
      @NonNull BaseTextView tvReviewStatus) {
    this.root = rootView;
    this.ivReviewStatus = ivReviewStatus;
    this.llReviewStatus = llReviewStatus;
    this.tvReviewStatus = tvReviewStatus;
  }

  @Override
  @NonNull
  public FixAspectRatioLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MineListStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineListStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching is done separately by
    // addView, and only when requested.
    View root = inflater.inflate(R.layout.include_mine_list_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineListStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivReviewStatus;
      ImageView ivReviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewStatus == null) {
        break missingId;
      }

      // This needs no lookup because llReviewStatus is the root element. id is not reassigned
      // here, so a later failure on tvReviewStatus still reports tvReviewStatus.
      FixAspectRatioLinearLayout llReviewStatus = (FixAspectRatioLinearLayout) rootView;

      id = R.id.tvReviewStatus;
      BaseTextView tvReviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewStatus == null) {
        break missingId;
      }

      return new MineListStatusBinding((FixAspectRatioLinearLayout) rootView, ivReviewStatus,
          llReviewStatus, tvReviewStatus);
    }
    // Reached only when one of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
