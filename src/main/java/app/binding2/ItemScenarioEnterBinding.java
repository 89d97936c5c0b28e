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
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

/**
 * Binds the item_scenario_enter layout to an object holding its FixAspectRatioLinearLayout root, a
 * FixAspectRatioFrameLayout, an ImageView and two text views. Both inflate overloads build the
 * tree and pass it to bind. bind resolves the four children by id in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first id it misses.
 */
public final class ItemScenarioEnterBinding implements ViewBinding {
  @NonNull
  public final FixAspectRatioLinearLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout flScenarioRed;

  @NonNull
  public final ImageView ivScenario;

  @NonNull
  public final BaseTextView tvScenarioCount;

  @NonNull
  public final BaseTextView tvScenarioTitle;

  public ItemScenarioEnterBinding(@NonNull FixAspectRatioLinearLayout rootView,
      @NonNull FixAspectRatioFrameLayout flScenarioRed, @NonNull ImageView ivScenario,
      @NonNull BaseTextView tvScenarioCount, @NonNull BaseTextView tvScenarioTitle) {
    this.rootView = rootView;
    this.flScenarioRed = flScenarioRed;
    this.ivScenario = ivScenario;
    this.tvScenarioCount = tvScenarioCount;
    this.tvScenarioTitle = tvScenarioTitle;
  }

  /**
   * Overrides with the narrower root type, so callers get a FixAspectRatioLinearLayout without
   * casting.
   */
  @Override
  @NonNull
  public FixAspectRatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenarioEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenarioEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater. The parent still
    // shapes the root's layout params, and it must be non-null when attaching.
    View root = inflater.inflate(R.layout.item_scenario_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenarioEnterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the single error path after it.
    // A successful pass returns from inside and never reaches that path.
    missingId: {
      id = R.id.flScenarioRed;
      FixAspectRatioFrameLayout flScenarioRed = ViewBindings.findChildViewById(rootView, id);
      if (flScenarioRed == null) {
        break missingId;
      }

      id = R.id.ivScenario;
      ImageView ivScenario = ViewBindings.findChildViewById(rootView, id);
      if (ivScenario == null) {
        break missingId;
      }

      id = R.id.tvScenarioCount;
      BaseTextView tvScenarioCount = ViewBindings.findChildViewById(rootView, id);
      if (tvScenarioCount == null) {
        break missingId;
      }

      id = R.id.tvScenarioTitle;
      BaseTextView tvScenarioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScenarioTitle == null) {
        break missingId;
      }

      // ClassCastException results here if the layout's root is not a FixAspectRatioLinearLayout.
      return new ItemScenarioEnterBinding((FixAspectRatioLinearLayout) rootView, flScenarioRed,
          ivScenario, tvScenarioCount, tvScenarioTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
