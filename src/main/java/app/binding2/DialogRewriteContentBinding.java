/*
 * Connects the dialog_rewrite_content layout to typed fields: inflate builds the tree and passes
 * its root to bind, which finds six required descendants by id and passes them, with the root cast
 * to FrameLayout, to the constructor. Several ids are snake_case while the fields are camelCase
 * (R.id.iv_close fills ivClose). Renaming an id in the layout therefore means changing the
 * constant used in bind, not the field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class DialogRewriteContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final FixAspectRatioFrameLayout submitFl;

  @NonNull
  public final BaseTextView tvSubmit;

  @NonNull
  public final BaseTextView tvTitle;

  public DialogRewriteContentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlInput,
      @NonNull FixAspectRatioFrameLayout submitFl, @NonNull BaseTextView tvSubmit,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.rlInput = rlInput;
    this.submitFl = submitFl;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewriteContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are dropped, and since attachToParent
    // is false nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewriteContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout root itself, which bind casts.
    // Attaching is done separately by addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rewrite_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewriteContentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The id assigned before each lookup survives the break, so the exception names the first
    // absent view in field order. If only submit_fl were missing, the three earlier lookups
    // succeed and the message ends in id/submit_fl.
    missingId: {
      id = R.id.iv_close;
      // The generic result is cast on assignment, so a view that has this id but another class
      // throws ClassCastException rather than the missing-view exception.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlInput;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.submit_fl;
      FixAspectRatioFrameLayout submitFl = ViewBindings.findChildViewById(rootView, id);
      if (submitFl == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      BaseTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the layout's root to be a
      // FrameLayout.
      return new DialogRewriteContentBinding((FrameLayout) rootView, ivClose, recyclerView, rlInput,
          submitFl, tvSubmit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
