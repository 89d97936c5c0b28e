/*
 * Binds the item_info_visible_status layout, a FrameLayout root with six required children, to
 * typed fields. inflate produces the view tree and bind resolves each child ID in order. bind
 * throws a NullPointerException naming the first ID it cannot find; otherwise it builds the
 * binding through the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class InfoVisibleStatusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final BaseTextView tvOption1;

  @NonNull
  public final BaseTextView tvOption2;

  @NonNull
  public final BaseTextView tvSubtitle;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final View vErrorBorder;

  /**
   * Assigns references only; bind is the path that checks them for null.
   */
  public InfoVisibleStatusBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llContent,
      @NonNull BaseTextView tvOption1, @NonNull BaseTextView tvOption2,
      @NonNull BaseTextView tvSubtitle, @NonNull BaseTextView tvTitle, @NonNull View vErrorBorder) {
    this.root = rootView;
    this.llContent = llContent;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vErrorBorder = vErrorBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static InfoVisibleStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoVisibleStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here, so root stays the FrameLayout
    // that bind casts.
    View root = inflater.inflate(R.layout.item_info_visible_status, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoVisibleStatusBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // Each step sets id before searching, so a break leaves id on the missing ID. For example, if
    // only tv_subtitle is absent, ll_content, tv_option_1 and tv_option_2 resolve, and tv_subtitle
    // is named in the exception.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_option_1;
      BaseTextView tvOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1 == null) {
        break missingId;
      }

      id = R.id.tv_option_2;
      BaseTextView tvOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption2 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      BaseTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_error_border;
      // Typed as View, so this lookup fails only when the ID is absent, not because of the view's
      // class.
      View vErrorBorder = ViewBindings.findChildViewById(rootView, id);
      if (vErrorBorder == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout and throws ClassCastException
      // otherwise.
      return new InfoVisibleStatusBinding((FrameLayout) rootView, llContent, tvOption1, tvOption2,
          tvSubtitle, tvTitle, vErrorBorder);
    }
    // Converts the failing integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
