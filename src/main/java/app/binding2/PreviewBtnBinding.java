/*
 * Binds the item_preview_btn layout, rooted in a FrameLayout, to two fields: a
 * FixAspectRatioFrameLayout and a BaseTextView. bind finds both by id and either returns the
 * binding or throws a NullPointerException naming the one that is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class PreviewBtnBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout previewButton;

  @NonNull
  public final BaseTextView previewLabel;

  public PreviewBtnBinding(@NonNull FrameLayout rootView,
      @NonNull FixAspectRatioFrameLayout previewButton, @NonNull BaseTextView previewLabel) {
    this.rootView = rootView;
    this.previewButton = previewButton;
    this.previewLabel = previewLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only provides layout params; attachment is explicit and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_preview_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewBtnBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // With flPreviewBtn present but tvPreview absent, id ends as R.id.tvPreview and the error
    // names it; if flPreviewBtn is absent, tvPreview is never searched.
    missingId: {
      id = R.id.flPreviewBtn;
      FixAspectRatioFrameLayout previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      BaseTextView previewLabel = ViewBindings.findChildViewById(rootView, id);
      if (previewLabel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed, so a different root type
      // fails here with ClassCastException.
      return new PreviewBtnBinding((FrameLayout) rootView, previewButton, previewLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
