/*
 * Binds the dialog_chat_new_feature_tip layout: a ConstraintLayout root holding a
 * NestedScrollView, a nested ConstraintLayout, three ImageViews, five BaseTextViews and a
 * FixAspectRatioFrameLayout. Callers either inflate the layout or pass an existing root to bind,
 * and both paths end with bind resolving all eleven children by id. Any child that cannot be found
 * aborts binding with a NullPointerException naming that id, so bind never returns a partly filled
 * binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class NewFeatureTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFeatureBranch;

  @NonNull
  public final ImageView ivFeatureDelete;

  @NonNull
  public final ImageView ivFeatureEdit;

  /**
   * Nested ConstraintLayout below the root, resolved by its own id and distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final FixAspectRatioFrameLayout okFl;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final BaseTextView tvFeatureBranch;

  @NonNull
  public final BaseTextView tvFeatureDelete;

  @NonNull
  public final BaseTextView tvFeatureEdit;

  @NonNull
  public final BaseTextView tvOk;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Stores the views as given without checking them; only the bind path guarantees each one was
   * actually found.
   */
  public NewFeatureTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFeatureBranch, @NonNull ImageView ivFeatureDelete,
      @NonNull ImageView ivFeatureEdit, @NonNull ConstraintLayout llContent,
      @NonNull FixAspectRatioFrameLayout okFl, @NonNull NestedScrollView scrollContent,
      @NonNull BaseTextView tvFeatureBranch, @NonNull BaseTextView tvFeatureDelete,
      @NonNull BaseTextView tvFeatureEdit, @NonNull BaseTextView tvOk,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.ivFeatureBranch = ivFeatureBranch;
    this.ivFeatureDelete = ivFeatureDelete;
    this.ivFeatureEdit = ivFeatureEdit;
    this.llContent = llContent;
    this.okFl = okFl;
    this.scrollContent = scrollContent;
    this.tvFeatureBranch = tvFeatureBranch;
    this.tvFeatureDelete = tvFeatureDelete;
    this.tvFeatureEdit = tvFeatureEdit;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFeatureTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFeatureTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is built detached so the call returns its own ConstraintLayout root; parent, when
    // given, only supplies layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.dialog_chat_new_feature_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFeatureTipBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in the order written and stop at the first failure, so if both tv_ok and
    // tv_title are missing, the exception names tv_ok.
    missingId: {
      id = R.id.iv_feature_branch;
      ImageView ivFeatureBranch = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureBranch == null) {
        break missingId;
      }

      id = R.id.iv_feature_delete;
      ImageView ivFeatureDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureDelete == null) {
        break missingId;
      }

      id = R.id.iv_feature_edit;
      ImageView ivFeatureEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureEdit == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ok_fl;
      // The view under ok_fl must be a FixAspectRatioFrameLayout or a subclass. The generic lookup
      // casts on assignment, so any other type throws ClassCastException rather than taking the
      // missing-id path.
      FixAspectRatioFrameLayout okFl = ViewBindings.findChildViewById(rootView, id);
      if (okFl == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_feature_branch;
      BaseTextView tvFeatureBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureBranch == null) {
        break missingId;
      }

      id = R.id.tv_feature_delete;
      BaseTextView tvFeatureDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureDelete == null) {
        break missingId;
      }

      id = R.id.tv_feature_edit;
      BaseTextView tvFeatureEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureEdit == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      BaseTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all eleven lookups succeed. The root is cast to ConstraintLayout, so a
      // different root type throws ClassCastException.
      return new NewFeatureTipBinding((ConstraintLayout) rootView, ivFeatureBranch, ivFeatureDelete,
          ivFeatureEdit, llContent, okFl, scrollContent, tvFeatureBranch, tvFeatureDelete,
          tvFeatureEdit, tvOk, tvTitle);
    }
    // id still holds the failed lookup's value, because each step assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
