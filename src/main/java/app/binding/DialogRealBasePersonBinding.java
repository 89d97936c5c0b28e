/*
 * Binds the dialog_real_base_persion layout: a FrameLayout root, an AppCompatImageView and five
 * BaseTextViews. The path is inflate, then bind, then the constructor. bind looks each child up by
 * id in declaration order. It either returns a binding with all six views set or throws, naming
 * the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.example.baselibrary.R;

public final class DialogRealBasePersonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivRealAvatar;

  @NonNull
  public final BaseTextView realTitle;

  @NonNull
  public final BaseTextView tvRealCancel;

  @NonNull
  public final BaseTextView tvRealConfirm;

  @NonNull
  public final BaseTextView tvRealIncomeInfo;

  @NonNull
  public final BaseTextView tvRealVerification;

  public DialogRealBasePersonBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivRealAvatar, @NonNull BaseTextView realTitle,
      @NonNull BaseTextView tvRealCancel, @NonNull BaseTextView tvRealConfirm,
      @NonNull BaseTextView tvRealIncomeInfo, @NonNull BaseTextView tvRealVerification) {
    // Stores the references as given and does no lookups or checks. Only instances made by bind
    // are known to have every view present.
    this.rootView = rootView;
    this.ivRealAvatar = ivRealAvatar;
    this.realTitle = realTitle;
    this.tvRealCancel = tvRealCancel;
    this.tvRealConfirm = tvRealConfirm;
    this.tvRealIncomeInfo = tvRealIncomeInfo;
    this.tvRealVerification = tvRealVerification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRealBasePersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealBasePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the view itself when attachToParent is
    // true. A null parent is acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_real_base_persion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealBasePersonBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Six lookups run in order: iv_real_avatar, real_title, tv_real_cancel, tv_real_confirm,
    // tv_real_income_info, tv_real_verification. Each step assigns id before its lookup, so at a
    // break id names exactly the view that failed.
    missingId: {
      id = R.id.iv_real_avatar;
      AppCompatImageView ivRealAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRealAvatar == null) {
        break missingId;
      }

      id = R.id.real_title;
      BaseTextView realTitle = ViewBindings.findChildViewById(rootView, id);
      if (realTitle == null) {
        break missingId;
      }

      id = R.id.tv_real_cancel;
      BaseTextView tvRealCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRealCancel == null) {
        break missingId;
      }

      id = R.id.tv_real_confirm;
      BaseTextView tvRealConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvRealConfirm == null) {
        break missingId;
      }

      id = R.id.tv_real_income_info;
      BaseTextView tvRealIncomeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRealIncomeInfo == null) {
        break missingId;
      }

      id = R.id.tv_real_verification;
      BaseTextView tvRealVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvRealVerification == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here, after all six children were found.
      return new DialogRealBasePersonBinding((FrameLayout) rootView, ivRealAvatar, realTitle,
          tvRealCancel, tvRealConfirm, tvRealIncomeInfo, tvRealVerification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
