/*
 * Binds a report list item whose root is a LinearLayout holding a RecyclerView and a title text.
 * inflate produces the tree and bind finds both children by id. If either is missing, bind throws
 * a NullPointerException that names the first missing one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class ReportListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDialogue;

  @NonNull
  public final TextView tvTitle;

  public ReportListItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDialogue,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvDialogue = rvDialogue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to the parent only on request.
    View root = inflater.inflate(R.layout.item_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // rvDialogue is checked before tvTitle, so with both absent the error names rvDialogue.
    missingId: {
      id = R.id.rvDialogue;
      RecyclerView rvDialogue = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ReportListItemBinding((LinearLayout) rootView, rvDialogue, tvTitle);
    }
    // The id left by the break is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
