/*
 * Holds typed references to the views of the activity_visitor_preference_tag layout. inflate
 * creates the view tree, and bind resolves ten required children by id in field order. The first
 * missing id stops binding with an exception that names that resource. When all ten are found, it
 * builds the binding with the root cast to ConstraintLayout. The binding only stores references;
 * it sets no listeners or state on any view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.donkingliang.labels.LabelsView;
import com.talvetra.vchat.module_login_logic.R;

public final class VisitorPreferenceTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final NestedScrollView nsvLabels;

  @NonNull
  public final FixAspectRatioFrameLayout okFl;

  @NonNull
  public final BaseTextView tvOk;

  @NonNull
  public final BaseTextView tvSelectCount;

  @NonNull
  public final BaseTextView tvSkip;

  /**
   * Typed as plain View, so any view class carrying this id passes the cast. Only its absence
   * makes bind fail.
   */
  @NonNull
  public final View vBottomMask;

  /**
   * Public, so a binding can be built from views obtained elsewhere. Doing that skips the per-view
   * null checks in bind.
   */
  public VisitorPreferenceTagBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout flTitle, @NonNull LabelsView labelsView,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llHeader,
      @NonNull NestedScrollView nsvLabels, @NonNull FixAspectRatioFrameLayout okFl,
      @NonNull BaseTextView tvOk, @NonNull BaseTextView tvSelectCount,
      @NonNull BaseTextView tvSkip, @NonNull View vBottomMask) {
    this.root = root;
    this.flTitle = flTitle;
    this.labelsView = labelsView;
    this.llBottom = llBottom;
    this.llHeader = llHeader;
    this.nsvLabels = nsvLabels;
    this.okFl = okFl;
    this.tvOk = tvOk;
    this.tvSelectCount = tvSelectCount;
    this.tvSkip = tvSkip;
    this.vBottomMask = vBottomMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VisitorPreferenceTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorPreferenceTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_visitor_preference_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorPreferenceTagBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so a break leaves it holding the id that failed. For example,
    // if okFl and tvSkip are both absent, only okFl is reported, because it is looked up first.
    int id;
    missingId: {
      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.labelsView;
      // The generic lookup casts at assignment. A view with this id that is not a LabelsView
      // throws ClassCastException instead of being reported as missing.
      LabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.nsvLabels;
      NestedScrollView nsvLabels = ViewBindings.findChildViewById(rootView, id);
      if (nsvLabels == null) {
        break missingId;
      }

      id = R.id.okFl;
      FixAspectRatioFrameLayout okFl = ViewBindings.findChildViewById(rootView, id);
      if (okFl == null) {
        break missingId;
      }

      id = R.id.tvOk;
      BaseTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvSelectCount;
      BaseTextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      BaseTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.vBottomMask;
      View vBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (vBottomMask == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root cast requires a ConstraintLayout as
      // the layout's top-level view.
      return new VisitorPreferenceTagBinding((ConstraintLayout) rootView, flTitle, labelsView,
          llBottom, llHeader, nsvLabels, okFl, tvOk, tvSelectCount, tvSkip, vBottomMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
