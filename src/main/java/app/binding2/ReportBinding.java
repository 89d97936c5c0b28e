/*
 * Binds the fragment_report layout: a ConstraintLayout root with a close ImageView, a content
 * LinearLayout, a RecyclerView, a submit TextView and a plain bottom View. inflate and bind share
 * one path, where bind finds the five children in order and either builds the instance or throws
 * naming the first absent id. llRoot and rootView hold the same object, since bind sets llRoot by
 * casting the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class ReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Never looked up by id; bind assigns the cast root here, so this field is an alias of rootView.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final RecyclerView rvReportList;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Declared as a plain View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View vBottom;

  public ReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContent, @NonNull ConstraintLayout llRoot,
      @NonNull RecyclerView rvReportList, @NonNull TextView tvSubmit, @NonNull View vBottom) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.rvReportList = rvReportList;
    this.tvSubmit = tvSubmit;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; adding is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after ivClose
      // and llContent were found.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.rvReportList;
      RecyclerView rvReportList = ViewBindings.findChildViewById(rootView, id);
      if (rvReportList == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      return new ReportBinding((ConstraintLayout) rootView, ivClose, llContent, llRoot,
          rvReportList, tvSubmit, vBottom);
    }
    // Example: if rvReportList is missing, id still holds R.id.rvReportList when the block is
    // left, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
