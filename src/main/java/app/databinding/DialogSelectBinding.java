/*
 * Binds the dialog_select layout, a FrameLayout root with a single WheelView (month) and two
 * BaseTextView children (tv_cancel, tv_save). inflate builds the view tree and delegates to bind.
 * bind finds each view by id and assembles the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.dd.base.weight.BaseTextView;
import com.talvetra.vchat.module_login_logic.R;

/**
 * The ids month, tv_cancel and tv_save are also used by DialogDataSelectBinding. Each binding
 * searches only under its own root, so the shared names do not clash.
 */
public final class DialogSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WheelView month;

  @NonNull
  public final BaseTextView tvCancel;

  @NonNull
  public final BaseTextView tvSave;

  public DialogSelectBinding(@NonNull FrameLayout rootView, @NonNull WheelView month,
      @NonNull BaseTextView tvCancel, @NonNull BaseTextView tvSave) {
    this.rootView = rootView;
    this.month = month;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent does not reach the inflater. The parent only supplies layout params, and
    // attaching happens by addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    // The order is month, tv_cancel, tv_save. For example, with month present and tv_cancel
    // absent, the block exits holding R.id.tv_cancel.
    missingId: {
      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      BaseTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      BaseTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException after all
      // three lookups succeed.
      return new DialogSelectBinding((FrameLayout) rootView, month, tvCancel, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
