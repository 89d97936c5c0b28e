/*
 * Binds the item_level_unlock layout, a FrameLayout root with one BaseShapeTextView tvTitle. bind
 * resolves that child and throws a NullPointerException naming it if the layout lacks it.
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

import com.dd.base.weight.BaseShapeTextView;
import com.talvetra.miraimind.R;

public final class ItemLevelUnlockBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BaseShapeTextView tvTitle;

  public ItemLevelUnlockBinding(@NonNull FrameLayout rootView,
      @NonNull BaseShapeTextView tvTitle) {
    this.root = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Same as inflate(inflater, null, false): no parent shapes the layout params and nothing is
   * attached, so the caller adds getRoot() wherever it belongs.
   */
  @NonNull
  public static ItemLevelUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_level_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelUnlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      BaseShapeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLevelUnlockBinding((FrameLayout) rootView, tvTitle);
    }
    // Turns the integer id into its resource name, so the error says which view is missing rather
    // than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
