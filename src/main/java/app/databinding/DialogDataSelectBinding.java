/*
 * Binds the dialog_data_select layout, whose root must be a FrameLayout, to three WheelView
 * children (day, month, year) and two BaseTextView children (tv_cancel, tv_save). Both inflate
 * overloads build the view tree and always end in bind. bind resolves every child by id and passes
 * the results to the constructor. Apart from these view references, the object holds no state.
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
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
public final class DialogDataSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView month;

  @NonNull
  public final BaseTextView tvCancel;

  @NonNull
  public final BaseTextView tvSave;

  @NonNull
  public final WheelView year;

  public DialogDataSelectBinding(@NonNull FrameLayout rootView, @NonNull WheelView day,
      @NonNull WheelView month, @NonNull BaseTextView tvCancel, @NonNull BaseTextView tvSave,
      @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.month = month;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.year = year;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, so the parent only supplies layout params.
    // Attaching is done by the addView call below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_data_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataSelectBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    // The lookups run in the order day, month, tv_cancel, tv_save, year, and the first one that is
    // absent ends the block. For example, if day is found and month is not, id still holds
    // R.id.month when the message is built.
    missingId: {
      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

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

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout. Any other root type throws
      // ClassCastException here, and only after all five lookups have succeeded.
      return new DialogDataSelectBinding((FrameLayout) rootView, day, month, tvCancel, tvSave,
          year);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with something
    // like ":id/month".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
