/*
 * Gives typed access to the seven required children of item_info_long_desc under a FrameLayout
 * root: a FreeScrollEditText input, a fullscreen image, four text views and a plain View. Either
 * inflate overload inflates without attaching, optionally adds the root to parent, and hands it to
 * bind. bind fetches each child in turn and constructs the binding only once all are found, so an
 * instance built by bind never holds a null view. The fields are final, and the object keeps no
 * other state.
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
import com.dd.base.weight.FreeScrollEditText;
import com.talvetra.miraimind.R;

public final class InfoLongDescBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FreeScrollEditText etInput;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final BaseTextView tvAi;

  @NonNull
  public final BaseTextView tvReport;

  @NonNull
  public final BaseTextView tvTag;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final View vErrorBorder;

  /**
   * Only assigns fields; it does no lookups or null checks of its own, so direct callers must
   * supply every view.
   */
  public InfoLongDescBinding(@NonNull FrameLayout rootView, @NonNull FreeScrollEditText etInput,
      @NonNull ImageView ivFullscreen, @NonNull BaseTextView tvAi, @NonNull BaseTextView tvReport,
      @NonNull BaseTextView tvTag, @NonNull BaseTextView tvTitle, @NonNull View vErrorBorder) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivFullscreen = ivFullscreen;
    this.tvAi = tvAi;
    this.tvReport = tvReport;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.vErrorBorder = vErrorBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoLongDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoLongDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so inflate returns the layout root; the addView below does the
    // attaching when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_info_long_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoLongDescBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Check order is et_input, ivFullscreen, tv_ai, tv_report, tv_tag, tv_title, v_error_border;
    // the first absent one is what the exception names.
    missingId: {
      id = R.id.et_input;
      FreeScrollEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivFullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      BaseTextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tv_report;
      BaseTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      BaseTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_error_border;
      // Typed as plain View, so any view class carrying this id satisfies the lookup.
      View vErrorBorder = ViewBindings.findChildViewById(rootView, id);
      if (vErrorBorder == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new InfoLongDescBinding((FrameLayout) rootView, etInput, ivFullscreen, tvAi, tvReport,
          tvTag, tvTitle, vErrorBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
