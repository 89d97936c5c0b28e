/*
 * Inflates or wraps the session label layout and exposes its FrameLayout root, an avatar image, an
 * aspect-ratio container and a label text view. bind looks up the children by ID inside a labeled
 * block and breaks out at the first missing one so the throw after the block can name it. llRoot
 * is not looked up; it is the root view cast to FrameLayout.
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
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;

/**
 * View Binding for view_session_label.xml
 */
public final class SessionLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FixAspectRatioLinearLayout llContainer;

  /**
   * Same object as root, since bind passes rootView for both.
   */
  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final BaseTextView tvLabel;

  public SessionLabelBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull FixAspectRatioLinearLayout llContainer, @NonNull FrameLayout llRoot,
      @NonNull BaseTextView tvLabel) {
    this.root = rootView;
    this.ivAvatar = ivAvatar;
    this.llContainer = llContainer;
    this.llRoot = llRoot;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SessionLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the addView below attaches, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_session_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llContainer;
      FixAspectRatioLinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root is cast directly; this cast
      // comes before the tvLabel lookup and throws ClassCastException for a non-FrameLayout root.
      FrameLayout llRoot = (FrameLayout) rootView;

      id = R.id.tvLabel;
      BaseTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new SessionLabelBinding((FrameLayout) rootView, ivAvatar, llContainer, llRoot, tvLabel);
    }
    // Names the first ID that returned null, in the order ivAvatar, llContainer, tvLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
