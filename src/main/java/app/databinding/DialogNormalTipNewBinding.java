/*
 * Binds the dialog_normal_tip_new layout, a FrameLayout root with an ImageView for icon_close and
 * BaseTextView children for tv_btn and tv_info. inflate produces the view tree and always finishes
 * in bind. bind checks each id in turn and returns the binding, or throws on the first id it
 * cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.vchat.module_login_logic.R;

/**
 * The field layout matches DialogNormalTipBinding except for iconClose, which is an ImageView
 * here. Code written against one binding therefore cannot use the other's icon_close the same way.
 */
public final class DialogNormalTipNewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final BaseTextView tvBtn;

  @NonNull
  public final BaseTextView tvInfo;

  public DialogNormalTipNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconClose,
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
  public static DialogNormalTipNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalTipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. addView below does that when asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_normal_tip_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalTipNewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = R.id.icon_close;
      // Assigning the lookup result to an ImageView casts it, so a view with this id of another
      // type throws ClassCastException here.
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      BaseTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      // tv_info is looked up last. If icon_close and tv_btn are found but tv_info is not, id holds
      // R.id.tv_info when the block ends.
      id = R.id.tv_info;
      BaseTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new DialogNormalTipNewBinding((FrameLayout) rootView, iconClose, tvBtn, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
