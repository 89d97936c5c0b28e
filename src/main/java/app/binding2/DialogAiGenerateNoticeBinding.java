/*
 * Binds the dialog_ai_generate_notice layout, giving typed access to six required child views
 * under a FrameLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * finds each child by id in a fixed order and throws on the first one it cannot find; otherwise it
 * builds the binding. Nothing is looked up again after construction.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class DialogAiGenerateNoticeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the view it was given, not through an id
   * lookup, so a root that is not a FrameLayout fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final FixAspectRatioFrameLayout llOk;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final BaseTextView tvGenerate;

  public DialogAiGenerateNoticeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSelect, @NonNull FixAspectRatioFrameLayout llOk,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSelect,
      @NonNull BaseTextView tvGenerate) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSelect = ivSelect;
    this.llOk = llOk;
    this.llRoot = llRoot;
    this.llSelect = llSelect;
    this.tvGenerate = tvGenerate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiGenerateNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiGenerateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_generate_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiGenerateNoticeBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that the exception after the block can name the
    // missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The lookup must match the layout's id exactly, including its underscore, unlike the
      // camel-case ids around it.
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.llOk;
      FixAspectRatioFrameLayout llOk = ViewBindings.findChildViewById(rootView, id);
      if (llOk == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tvGenerate;
      BaseTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      return new DialogAiGenerateNoticeBinding((FrameLayout) rootView, ivClose, ivSelect, llOk,
          llRoot, llSelect, tvGenerate);
    }
    // Example: if llOk is missing, id still equals R.id.llOk here, and the message ends with a
    // resource name such as …:id/llOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
