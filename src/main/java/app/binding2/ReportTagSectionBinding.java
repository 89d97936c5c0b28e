/*
 * Binds R.layout.item_report_tag_section: a LinearLayout root with a FixAspectRatioFrameLayout, a
 * LabelsView and a title TextView. inflate builds the tree and hands the root to bind. bind checks
 * three ids in order and throws on the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.donkingliang.labels.LabelsView;
import com.talvetra.miraimind.R;

public final class ReportTagSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Found under id fl_report_tag_labels; labelsView maps to labels_view.
   */
  @NonNull
  public final FixAspectRatioFrameLayout tagLabelsLayout;

  @NonNull
  public final LabelsView labelsView;

  /**
   * Typed as a plain TextView under id tv_title. Other bindings here use the same id name, but
   * each lookup searches only its own root, so they do not clash.
   */
  @NonNull
  public final TextView titleText;

  public ReportTagSectionBinding(@NonNull LinearLayout rootView,
      @NonNull FixAspectRatioFrameLayout flReportTagLabels, @NonNull LabelsView labelsView,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.tagLabelsLayout = flReportTagLabels;
    this.labelsView = labelsView;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReportTagSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportTagSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_tag_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportTagSectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below can name the missing one.
    int id;
    // Example: if labels_view is missing, the break skips the tv_title lookup, and the message
    // names labels_view even when tv_title is missing too.
    missingId: {
      id = R.id.fl_report_tag_labels;
      FixAspectRatioFrameLayout flReportTagLabels = ViewBindings.findChildViewById(rootView, id);
      if (flReportTagLabels == null) {
        break missingId;
      }

      id = R.id.labels_view;
      LabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a different root type throws
      // ClassCastException.
      return new ReportTagSectionBinding((LinearLayout) rootView, flReportTagLabels, labelsView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
