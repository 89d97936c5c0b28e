/*
 * Binds the dialog_normal_tip layout, a FrameLayout root with three BaseTextView children:
 * icon_close, tv_btn and tv_info. inflate builds the view tree and passes it to bind, which
 * resolves each child by id and builds the binding. Callers work with those views through the
 * final fields.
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

import com.dd.base.weight.BaseTextView;
import com.talvetra.vchat.module_login_logic.R;

/**
 * Here icon_close is held as a BaseTextView, unlike DialogNormalTipNewBinding, so each layout must
 * declare that id with the matching widget type.
 */
public final class DialogNormalTipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BaseTextView iconClose;

  @NonNull
  public final BaseTextView tvBtn;

  @NonNull
  public final BaseTextView tvInfo;

  public DialogNormalTipBinding(@NonNull FrameLayout rootView, @NonNull BaseTextView iconClose,
      @NonNull BaseTextView tvBtn, @NonNull BaseTextView tvInfo) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.tvBtn = tvBtn;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The parent only shapes its layout params, and addView
    // below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_normal_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalTipBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = R.id.icon_close;
      // The result of findChildViewById is cast on assignment, so a view with this id that is not
      // a BaseTextView throws ClassCastException rather than reaching the null check.
      BaseTextView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      BaseTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_info;
      BaseTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogNormalTipBinding((FrameLayout) rootView, iconClose, tvBtn, tvInfo);
    }
    // When tv_btn is missing, id is R.id.tv_btn and the message ends with ":id/tv_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
