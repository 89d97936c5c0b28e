/*
 * Wraps the dialog_interactions layout, exposing its LinearLayout root and nine children. These
 * are an aspect-ratio frame, left and right images, an inner LinearLayout, and five text views for
 * title, content, left, right and confirm. The inflate overloads inflate the tree and delegate to
 * bind, which resolves the nine children in a fixed sequence. A binding is returned only when all
 * nine are present; otherwise a NullPointerException names the first one not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class InteractionsDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout confirmFl;

  @NonNull
  public final ImageView ivLet;

  @NonNull
  public final ImageView ivRight;

  /**
   * This is a child found by id beneath the root, so it is a different view from rootView even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final BaseTextView tvConfirm;

  @NonNull
  public final BaseTextView tvContent;

  @NonNull
  public final BaseTextView tvLeft;

  @NonNull
  public final BaseTextView tvRight;

  @NonNull
  public final BaseTextView tvTitle;

  public InteractionsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FixAspectRatioFrameLayout confirmFl, @NonNull ImageView ivLet,
      @NonNull ImageView ivRight, @NonNull LinearLayout llRoot, @NonNull BaseTextView tvConfirm,
      @NonNull BaseTextView tvContent, @NonNull BaseTextView tvLeft, @NonNull BaseTextView tvRight,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.confirmFl = confirmFl;
    this.ivLet = ivLet;
    this.ivRight = ivRight;
    this.llRoot = llRoot;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is only consulted for layout params here; addView below runs only when attachToParent
    // is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_interactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractionsDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The nine lookups run in this order: confirm_fl, ivLet, ivRight, llRoot, tvConfirm,
      // tvContent, tvLeft, tvRight, tvTitle. The first null breaks out, so later ids are never
      // checked, and only one missing view is ever reported per call.
      id = R.id.confirm_fl;
      // The view with this id must be a FixAspectRatioFrameLayout for the typed lookup to succeed.
      FixAspectRatioFrameLayout confirmFl = ViewBindings.findChildViewById(rootView, id);
      if (confirmFl == null) {
        break missingId;
      }

      id = R.id.ivLet;
      ImageView ivLet = ViewBindings.findChildViewById(rootView, id);
      if (ivLet == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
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

      id = R.id.tvLeft;
      BaseTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      BaseTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new InteractionsDialogBinding((LinearLayout) rootView, confirmFl, ivLet, ivRight,
          llRoot, tvConfirm, tvContent, tvLeft, tvRight, tvTitle);
    }
    // Resolves the numeric id of the failed lookup to its package:id/name string for the message,
    // for example one ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
