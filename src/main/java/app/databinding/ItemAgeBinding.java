/*
 * Binds the item_age layout to typed fields. Either inflate method builds the view tree and passes
 * it to bind. bind looks up each required child by id and returns a binding that holds them, or
 * throws an exception naming the first id it could not find. The root must be a LinearLayout, and
 * it is exposed twice, as rootView and as container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.vchat.module_login_logic.R;

public final class ItemAgeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind gets it by casting the root instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BaseTextView tvAge;

  @NonNull
  public final BaseTextView tvAgeTips;

  public ItemAgeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull BaseTextView tvAge, @NonNull BaseTextView tvAgeTips) {
    this.rootView = rootView;
    this.container = container;
    this.tvAge = tvAge;
    this.tvAgeTips = tvAgeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attaching happens
    // separately below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvAge;
      BaseTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvAgeTips;
      BaseTextView tvAgeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTips == null) {
        break missingId;
      }

      return new ItemAgeBinding((LinearLayout) rootView, container, tvAge, tvAgeTips);
    }
    // id still holds the last id tried. For example, if tvAge is found but tvAgeTips is not, the
    // message ends with the resource name of tvAgeTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
