/*
 * Connects the dialog_common layout to typed fields: inflate builds the view tree and passes its
 * root to bind, which finds seven required descendants by id and hands them, with the root cast to
 * LinearLayout, to the constructor. A missing child raises an exception instead of producing a
 * partial binding. Nothing is looked up again after construction, so the fields reflect the tree
 * as it was at bind time.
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
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.MaxHeightScrollView;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout flConfirm;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final MaxHeightScrollView scrollView;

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
      @NonNull MaxHeightScrollView scrollView, @NonNull BaseTextView tvCancel,
      @NonNull BaseTextView tvConfirm, @NonNull BaseTextView tvContent,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.flConfirm = flConfirm;
    this.llRoot = llRoot;
    this.scrollView = scrollView;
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
    // Passes no parent, so the root's layout_ attributes are not turned into layout params; use
    // the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which bind needs for its cast; the parent only supplies layout params. A true
    // attachToParent requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is set before each lookup, so after a break it still holds the missing view's id.
    // Example: with flConfirm, llRoot and scrollView present but tvCancel absent, the block exits
    // holding R.id.tvCancel, and the message ends in that id's resource name, in
    // package:id/tvCancel form.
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

      id = R.id.scrollView;
      MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DialogCommonBinding((LinearLayout) rootView, flConfirm, llRoot, scrollView,
          tvCancel, tvConfirm, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
