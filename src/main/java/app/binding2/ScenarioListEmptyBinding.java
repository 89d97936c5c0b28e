/*
 * Binds the item_scenario_list_empty layout: a FrameLayout root holding a BaseTextView btn, an
 * ImageView icon and a BaseTextView tvTips. bind looks up the three children by ID and throws,
 * naming the first one it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ScenarioListEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BaseTextView btn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final BaseTextView tvTips;

  public ScenarioListEmptyBinding(@NonNull FrameLayout rootView, @NonNull BaseTextView btn,
      @NonNull ImageView icon, @NonNull BaseTextView tvTips) {
    this.root = rootView;
    this.btn = btn;
    this.icon = icon;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScenarioListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenarioListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to obtain layout params; the view is attached by addView
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scenario_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenarioListEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn, icon, tvTips. If icon and tvTips are both absent, the break
    // happens at icon and the message names only that ID.
    missingId: {
      id = R.id.btn;
      BaseTextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvTips;
      BaseTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ScenarioListEmptyBinding((FrameLayout) rootView, btn, icon, tvTips);
    }
    // getResourceName converts the ID that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
