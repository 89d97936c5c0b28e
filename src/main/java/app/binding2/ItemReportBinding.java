/*
 * Binds the item_report layout: a LinearLayout root with an ImageView ivSelect and a TextView
 * tvProblem. bind resolves both in order. It returns the binding, or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class ItemReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvProblem;

  public ItemReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView tvProblem) {
    this.root = rootView;
    this.ivSelect = ivSelect;
    this.tvProblem = tvProblem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens afterwards with addView,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvProblem;
      // Assigning the generic lookup result to a TextView checks its type. A view with this id of
      // an unrelated type therefore causes a ClassCastException rather than the missing-view
      // error.
      TextView tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      return new ItemReportBinding((LinearLayout) rootView, ivSelect, tvProblem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
