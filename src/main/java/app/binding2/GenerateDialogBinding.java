/*
 * Binds the generate-confirmation dialog layout, dialog_generate, to typed fields. inflate creates
 * the view tree, and bind looks up the confirm frame, an inner root layout and the title, cancel
 * and confirm texts by id. bind returns a binding only when all five are present and throws
 * otherwise.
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

/**
 * 生成确认弹窗：标题 + 取消 / 确认。
 */
public final class GenerateDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout confirmFrame;

  /**
   * A child found by the id llRoot, separate from rootView, which is the layout's own outer root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final BaseTextView cancelText;

  @NonNull
  public final BaseTextView confirmText;

  @NonNull
  public final BaseTextView titleText;

  public GenerateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FixAspectRatioFrameLayout confirmFl, @NonNull LinearLayout llRoot,
      @NonNull BaseTextView tvCancel, @NonNull BaseTextView tvConfirm,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.confirmFrame = confirmFl;
    this.rootLayout = llRoot;
    this.cancelText = tvCancel;
    this.confirmText = tvConfirm;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's own LinearLayout root,
    // which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_generate, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateDialogBinding bind(@NonNull View rootView) {
    // 任一子视图缺失时跳出，并按最后记录的 id 报错。
    int id;
    // Each lookup sets id before it runs, so a break leaves id naming the first missing view. If
    // tvCancel is missing, for example, id is R.id.tvCancel, and tvConfirm and tvTitle are not
    // looked up.
    missingId:
    {
      id = R.id.confirm_fl;
      // The view found under confirm_fl ends up in the confirmFrame field.
      FixAspectRatioFrameLayout confirmFirst = ViewBindings.findChildViewById(rootView, id);
      if (confirmFirst == null) {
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

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameters; the three BaseTextViews are
      // interchangeable to the compiler.
      return new GenerateDialogBinding((LinearLayout) rootView, confirmFirst, llRoot, tvCancel,
          tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
