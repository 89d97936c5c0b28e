/*
 * Binds the visibility selection dialog layout: a FrameLayout root with a close icon, a
 * larger-size title, a private content container, and two numbered option sets. Each option set
 * has a layout, a selection icon, a title text and a content text. bind resolves the eleven child
 * views by id in turn and returns a binding only when all exist; the first missing one aborts with
 * a NullPointerException carrying its resource name. inflate only inflates the layout and then
 * delegates to bind.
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
import com.dd.base.weight.LargerSizeTextView;
import com.talvetra.miraimind.R;

/**
 * ViewBinding for {@link R.layout#dialog_new_visible_select}
 */
public final class VisibleSelectDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout option1Layout;

  @NonNull
  public final LinearLayout option2Layout;

  @NonNull
  public final LinearLayout privateContentLayout;

  /**
   * select1 and select2 pair with option1Layout and option2Layout by number only; the binding
   * keeps no record of which option is chosen.
   */
  @NonNull
  public final ImageView select1;

  @NonNull
  public final ImageView select2;

  @NonNull
  public final BaseTextView content1;

  @NonNull
  public final BaseTextView content2;

  /**
   * The only view typed as LargerSizeTextView; it is found under the camel-case tvTitle id while
   * its numbered siblings use snake-case ids.
   */
  @NonNull
  public final LargerSizeTextView title;

  @NonNull
  public final BaseTextView title1;

  @NonNull
  public final BaseTextView title2;

  /**
   * Parameters run icons first, then layouts, then texts, which differs from the field order. bind
   * passes them in this order. Several share a type, so a swapped argument would still compile.
   */
  public VisibleSelectDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView select1, @NonNull ImageView select2,
      @NonNull LinearLayout option1Layout, @NonNull LinearLayout option2Layout,
      @NonNull LinearLayout privateContentLayout, @NonNull BaseTextView content1,
      @NonNull BaseTextView content2, @NonNull LargerSizeTextView title, @NonNull BaseTextView title1,
      @NonNull BaseTextView title2) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.option1Layout = option1Layout;
    this.option2Layout = option2Layout;
    this.privateContentLayout = privateContentLayout;
    this.select1 = select1;
    this.select2 = select2;
    this.content1 = content1;
    this.content2 = content2;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisibleSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisibleSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false plus the manual addView keeps the return value the dialog root and still lets
    // a given parent set its layout params.
    View root = inflater.inflate(R.layout.dialog_new_visible_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisibleSelectDialogBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it names exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_select_1;
      ImageView select1 = ViewBindings.findChildViewById(rootView, id);
      if (select1 == null) {
        break missingId;
      }

      id = R.id.iv_select_2;
      ImageView select2 = ViewBindings.findChildViewById(rootView, id);
      if (select2 == null) {
        break missingId;
      }

      id = R.id.llOption1;
      LinearLayout option1Layout = ViewBindings.findChildViewById(rootView, id);
      if (option1Layout == null) {
        break missingId;
      }

      id = R.id.llOption2;
      LinearLayout option2Layout = ViewBindings.findChildViewById(rootView, id);
      if (option2Layout == null) {
        break missingId;
      }

      id = R.id.llPrivateContent;
      LinearLayout privateContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      BaseTextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      BaseTextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this id but of another class fails with a
      // ClassCastException on assignment rather than with the missing-view exception.
      id = R.id.tvTitle;
      LargerSizeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      BaseTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      BaseTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      return new VisibleSelectDialogBinding((FrameLayout) rootView, closeButton, select1, select2,
          option1Layout, option2Layout, privateContentLayout, content1, content2, title, title1,
          title2);
    }
    // Only reached by a break; getResourceName turns the int into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
