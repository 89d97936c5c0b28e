/*
 * Wraps an inflated layout_dialog_top view tree in an object that holds its FrameLayout root and
 * the top_indicator child. Both inflate overloads build the tree and hand it to bind. bind looks
 * up the child and throws if it is absent, so any instance it returns holds non-null views.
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

import com.talvetra.miraimind.R;

public final class DialogTopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View topIndicator;

  public DialogTopBinding(@NonNull FrameLayout rootView, @NonNull View topIndicator) {
    this.rootView = rootView;
    this.topIndicator = topIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. Adding happens only on request, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_dialog_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before the lookup so that, after a break, it names the missing view for the
    // exception. The FrameLayout cast below throws ClassCastException if the root has another
    // type.
    missingId: {
      id = R.id.top_indicator;
      View topIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topIndicator == null) {
        break missingId;
      }

      return new DialogTopBinding((FrameLayout) rootView, topIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
