/*
 * Binds the dialog_common layout, exposing its LinearLayout root plus six children: a
 * FixAspectRatioFrameLayout, an inner LinearLayout and four BaseTextViews. inflate builds the tree
 * and passes it to bind. bind resolves all six ids in a fixed order and only then calls the
 * constructor, so any one missing view aborts the whole binding with a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.example.baselibrary.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout flConfirm;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final BaseTextView tvCancel;

  @NonNull
  public final BaseTextView tvConfirm;

  @NonNull
  public final BaseTextView tvContent;

  @NonNull
  public final BaseTextView tvTitle;

  public DialogCommonBinding(@NonNull LinearLayout rootView,
      @NonNull FixAspectRatioFrameLayout flConfirm, @NonNull LinearLayout llRoot,
      @NonNull BaseTextView tvCancel, @NonNull BaseTextView tvConfirm,
      @NonNull BaseTextView tvContent, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.flConfirm = flConfirm;
    this.llRoot = llRoot;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually only when attachToParent is set. parent is still
    // passed so the root's layout params fit it.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The checks run in this order: flConfirm, llRoot, tvCancel, tvConfirm, tvContent, tvTitle.
    // If, say, tvCancel and tvTitle are both absent, id holds tvCancel when the break runs, so
    // only that one is reported.
    missingId: {
      id = R.id.flConfirm;
      FixAspectRatioFrameLayout flConfirm = ViewBindings.findChildViewById(rootView, id);
      if (flConfirm == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      BaseTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BaseTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCommonBinding((LinearLayout) rootView, flConfirm, llRoot, tvCancel, tvConfirm,
          tvContent, tvTitle);
    }
    // getResourceName maps the int id back to its full resource name, so the message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
