/*
 * Binds the item_rewrite_merge_segment layout: a LinearLayout root with two BaseTextViews,
 * tv_speaker and tv_text. inflate builds the tree, and bind fetches both children, returning the
 * instance or throwing with the name of the first missing ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class RewriteMergeSegmentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseTextView tvSpeaker;

  @NonNull
  public final BaseTextView tvText;

  /**
   * Stores both text views without checks; bind is what guarantees they are non-null.
   */
  public RewriteMergeSegmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView tvSpeaker, @NonNull BaseTextView tvText) {
    this.rootView = rootView;
    this.tvSpeaker = tvSpeaker;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewriteMergeSegmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewriteMergeSegmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; attaching is a separate step.
    View root = inflater.inflate(R.layout.item_rewrite_merge_segment, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewriteMergeSegmentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_speaker is tried first, so if both views are missing, its ID is the one reported.
      id = R.id.tv_speaker;
      BaseTextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_text;
      BaseTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new RewriteMergeSegmentItemBinding((LinearLayout) rootView, tvSpeaker, tvText);
    }
    // id still holds the failed lookup's ID, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
