/*
 * Binds the info-select item: a FrameLayout root with a title, a dialogue frame holding an icon
 * and text, and an error-border view. bind resolves the five children in order and throws a
 * NullPointerException naming the first absent ID. The inflate overloads only build the layout and
 * delegate to bind.
 */
package app.binding2;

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
import com.talvetra.miraimind.R;

public final class InfoSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout flDialogue;

  @NonNull
  public final ImageView ivDialogue;

  @NonNull
  public final BaseTextView tvDialogue;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Typed as a plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View vErrorBorder;

  public InfoSelectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flDialogue,
      @NonNull ImageView ivDialogue, @NonNull BaseTextView tvDialogue,
      @NonNull BaseTextView tvTitle, @NonNull View vErrorBorder) {
    this.root = rootView;
    this.flDialogue = flDialogue;
    this.ivDialogue = ivDialogue;
    this.tvDialogue = tvDialogue;
    this.tvTitle = tvTitle;
    this.vErrorBorder = vErrorBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static InfoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only lends layout parameters. The view is added by hand below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_info_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoSelectBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and falls through to the throw below, with id
    // holding the ID whose lookup returned null.
    missingId: {
      id = R.id.fl_dialogue;
      FrameLayout flDialogue = ViewBindings.findChildViewById(rootView, id);
      if (flDialogue == null) {
        break missingId;
      }

      id = R.id.iv_dialogue;
      ImageView ivDialogue = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogue == null) {
        break missingId;
      }

      id = R.id.tv_dialogue;
      BaseTextView tvDialogue = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_error_border;
      View vErrorBorder = ViewBindings.findChildViewById(rootView, id);
      if (vErrorBorder == null) {
        break missingId;
      }

      // Throws ClassCastException if the item's root is not a FrameLayout.
      return new InfoSelectBinding((FrameLayout) rootView, flDialogue, ivDialogue, tvDialogue,
          tvTitle, vErrorBorder);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
