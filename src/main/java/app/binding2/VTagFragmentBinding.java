/*
 * Gives typed access to the fragment_v_tag layout: a ConstraintLayout root with three required
 * children, namely a LabelsView, a LinearLayout and a TagScrollView. The inflate overloads create
 * the tree and delegate to bind. bind resolves the three ids in order and returns a holder only
 * when all are present. Otherwise it throws, naming the missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.TagScrollView;
import com.donkingliang.labels.LabelsView;
import com.talvetra.miraimind.R;

public final class VTagFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.labels_view. That id uses an underscore, while the other two ids in this
   * layout do not.
   */
  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final LinearLayout llScrollLabel;

  @NonNull
  public final TagScrollView scrollLabel;

  public VTagFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LabelsView labelsView,
      @NonNull LinearLayout llScrollLabel, @NonNull TagScrollView scrollLabel) {
    this.rootView = rootView;
    this.labelsView = labelsView;
    this.llScrollLabel = llScrollLabel;
    this.scrollLabel = scrollLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static VTagFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VTagFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the ConstraintLayout root instead of parent. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_v_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VTagFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.labels_view;
      LabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.llScrollLabel;
      LinearLayout llScrollLabel = ViewBindings.findChildViewById(rootView, id);
      if (llScrollLabel == null) {
        break missingId;
      }

      id = R.id.scrollLabel;
      TagScrollView scrollLabel = ViewBindings.findChildViewById(rootView, id);
      if (scrollLabel == null) {
        break missingId;
      }

      // All three children were found. The root must be a ConstraintLayout for the cast to
      // succeed.
      return new VTagFragmentBinding((ConstraintLayout) rootView, labelsView, llScrollLabel,
          scrollLabel);
    }
    // Example: labels_view and llScrollLabel exist but scrollLabel does not. id equals
    // R.id.scrollLabel, so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
