/*
 * Wraps the dialog_change_scenario_permission layout, a LinearLayout root with two BaseTextView
 * children whose ids are tv_cancel and tv_scenario_private. Both inflate overloads end in bind,
 * and callers can also call bind on a view they already hold. bind finds both children once and
 * keeps them in final fields, so later code reads those fields instead of searching the tree
 * again.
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

public final class ChangeScenarioPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseTextView cancel;

  @NonNull
  public final BaseTextView scenarioPrivate;

  public ChangeScenarioPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView cancel, @NonNull BaseTextView scenarioPrivate) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.scenarioPrivate = scenarioPrivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeScenarioPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeScenarioPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when asked to attach, so the call returns the dialog
    // root and not the parent, and the parent only supplies layout params. Attaching happens next,
    // and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_change_scenario_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeScenarioPermissionBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      BaseTextView cancel = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_scenario_private;
      BaseTextView scenarioPrivate = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (scenarioPrivate == null) {
        break missingId;
      }

      return new ChangeScenarioPermissionBinding((LinearLayout) rootView, cancel, scenarioPrivate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
