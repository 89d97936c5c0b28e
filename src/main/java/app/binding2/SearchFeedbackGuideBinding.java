/*
 * Binds the pop_search_feedback_guide layout, whose root is a LinearLayout, to an object holding
 * its tips image and two text views. The inflate overloads build the tree and pass it to bind.
 * bind checks the three ids in a fixed order and throws on the first one missing.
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

public final class SearchFeedbackGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearchFeedbackTips;

  @NonNull
  public final BaseTextView tvFeedbackGuideDesc;

  @NonNull
  public final BaseTextView tvFeedbackGuideTitle;

  public SearchFeedbackGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSearchFeedbackTips, @NonNull BaseTextView tvFeedbackGuideDesc,
      @NonNull BaseTextView tvFeedbackGuideTitle) {
    this.rootView = rootView;
    this.ivSearchFeedbackTips = ivSearchFeedbackTips;
    this.tvFeedbackGuideDesc = tvFeedbackGuideDesc;
    this.tvFeedbackGuideTitle = tvFeedbackGuideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFeedbackGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFeedbackGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attaching is left to the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_search_feedback_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFeedbackGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The order of lookups fixes which id is reported. If both text views were absent, the error
    // would name tv_feedback_guide_desc, since it is checked first.
    missingId: {
      id = R.id.iv_search_feedback_tips;
      ImageView ivSearchFeedbackTips = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchFeedbackTips == null) {
        break missingId;
      }

      id = R.id.tv_feedback_guide_desc;
      BaseTextView tvFeedbackGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_feedback_guide_title;
      BaseTextView tvFeedbackGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackGuideTitle == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a wrong root type surfaces
      // as ClassCastException, not as a missing-view error.
      return new SearchFeedbackGuideBinding((LinearLayout) rootView, ivSearchFeedbackTips,
          tvFeedbackGuideDesc, tvFeedbackGuideTitle);
    }
    // getResourceName supplies the readable package:type/entry form of the stored id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
