/*
 * Binds the view_merge_rewrite_input_item layout, whose root is a FixAspectRatioLinearLayout, to
 * an EditText and a BaseTextView. The inflate overloads create the tree and call bind. bind looks
 * up et_input, then tv_speaker, and returns a binding only if both exist.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

public final class ViewMergeRewriteInputItemBinding implements ViewBinding {
  @NonNull
  public final FixAspectRatioLinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final BaseTextView tvSpeaker;

  public ViewMergeRewriteInputItemBinding(@NonNull FixAspectRatioLinearLayout rootView,
      @NonNull EditText etInput, @NonNull BaseTextView tvSpeaker) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvSpeaker = tvSpeaker;
  }

  @Override
  @NonNull
  public FixAspectRatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMergeRewriteInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMergeRewriteInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_merge_rewrite_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMergeRewriteInputItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // et_input is checked first, so if both views are absent the message names et_input only.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_speaker;
      BaseTextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaker == null) {
        break missingId;
      }

      // The root is cast to FixAspectRatioLinearLayout, so a root of any other class fails with
      // ClassCastException.
      return new ViewMergeRewriteInputItemBinding((FixAspectRatioLinearLayout) rootView, etInput,
          tvSpeaker);
    }
    // Converts the failing id to its resource name so the exception message names the missing
    // view, for example one ending in id/tv_speaker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
