/*
 * Holds typed references to the views of the activity_select_language layout. inflate creates the
 * view tree, and bind resolves five required children by id into final fields. If a lookup finds
 * nothing, bind stops at once and throws an exception naming that id. A successful bind therefore
 * guarantees that every field is non-null, which matches the @NonNull annotations. getRoot returns
 * the top-level ConstraintLayout for use as a content view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.vchat.module_login_logic.R;

public final class SelectLanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FixAspectRatioFrameLayout flConfirm;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final BaseTextView tvSubmit;

  public SelectLanguageBinding(@NonNull ConstraintLayout root,
      @NonNull FixAspectRatioFrameLayout flConfirm, @NonNull FrameLayout flTitle,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvLanguage,
      @NonNull BaseTextView tvSubmit) {
    this.root = root;
    this.flConfirm = flConfirm;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.rvLanguage = rvLanguage;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params from parent.
    // The later addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLanguageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, and after a break it holds the id that failed. The
    // exception message can then name that view's resource.
    int id;
    missingId: {
      // Lookups go in the order flConfirm, flTitle, ivBack, rvLanguage, tv_submit. For example, a
      // layout missing both flTitle and tv_submit is reported as missing flTitle only.
      id = R.id.flConfirm;
      FixAspectRatioFrameLayout flConfirm = ViewBindings.findChildViewById(rootView, id);
      if (flConfirm == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvLanguage;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      // The generic lookup returns whatever view carries this id. If that view is not a
      // BaseTextView, the assignment throws ClassCastException rather than reaching the null
      // check.
      BaseTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast fails if the layout's
      // top-level view is not a ConstraintLayout.
      return new SelectLanguageBinding((ConstraintLayout) rootView, flConfirm, flTitle, ivBack,
          rvLanguage, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
