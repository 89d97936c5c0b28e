/*
 * Binds the fragment_edit_image_prompt layout, exposing its LinearLayout root plus a prompt edit
 * field, a shape text view and a title text view as final typed fields. The inflate overloads
 * inflate the layout and pass the root to bind. bind finds the three children in order and throws
 * a NullPointerException naming the first one it cannot find.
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

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FreeScrollEditText;
import com.talvetra.miraimind.R;

public final class EditImagePromptBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FreeScrollEditText etImagePrompt;

  @NonNull
  public final BaseShapeTextView tvImage2Text;

  @NonNull
  public final BaseTextView tvTitle;

  public EditImagePromptBinding(@NonNull LinearLayout rootView,
      @NonNull FreeScrollEditText etImagePrompt, @NonNull BaseShapeTextView tvImage2Text,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.etImagePrompt = etImagePrompt;
    this.tvImage2Text = tvImage2Text;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditImagePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditImagePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given. The parent only supplies
    // LayoutParams, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_edit_image_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditImagePromptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the view that was missing.
    // For example, a missing tvImage2Text stops the search before tvTitle is examined.
    missingId: {
      id = R.id.etImagePrompt;
      FreeScrollEditText etImagePrompt = ViewBindings.findChildViewById(rootView, id);
      if (etImagePrompt == null) {
        break missingId;
      }

      id = R.id.tvImage2Text;
      BaseShapeTextView tvImage2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvImage2Text == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A root of the wrong type is
      // therefore reported as a ClassCastException rather than as a missing id.
      return new EditImagePromptBinding((LinearLayout) rootView, etImagePrompt, tvImage2Text,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
