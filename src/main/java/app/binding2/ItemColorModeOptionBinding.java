/*
 * Binds the item_color_mode_option layout, whose root is a FixAspectRatioFrameLayout holding an
 * icon image and a text view. inflate produces the tree and forwards it to bind. bind casts the
 * root first, then looks up iv_icon and tv_text in that order, throwing with the first missing
 * id's resource name. The root fills both root and flOptionRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class ItemColorModeOptionBinding implements ViewBinding {
  @NonNull
  public final FixAspectRatioFrameLayout root;

  /**
   * Refers to the same view as root; it is never searched for by id.
   */
  @NonNull
  public final FixAspectRatioFrameLayout flOptionRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final BaseTextView tvText;

  public ItemColorModeOptionBinding(@NonNull FixAspectRatioFrameLayout rootView,
      @NonNull FixAspectRatioFrameLayout flOptionRoot, @NonNull ImageView ivIcon,
      @NonNull BaseTextView tvText) {
    this.root = rootView;
    this.flOptionRoot = flOptionRoot;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FixAspectRatioFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemColorModeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorModeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. Attaching, when asked, happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_color_mode_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorModeOptionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, which is then reported by its resource name.
    int id;
    missingId: {
      // Casting before the lookups means a root of the wrong type fails with ClassCastException
      // before any missing child could be reported.
      FixAspectRatioFrameLayout rootView_ = (FixAspectRatioFrameLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      BaseTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemColorModeOptionBinding((FixAspectRatioFrameLayout) rootView, rootView_, ivIcon,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
