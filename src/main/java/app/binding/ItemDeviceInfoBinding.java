/*
 * Wraps the item_device_info layout, a LinearLayout root holding a key and a value text view.
 * inflate builds the tree and calls bind, which looks up both views and builds the binding only if
 * each is found. A failed lookup ends in a NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.example.baselibrary.R;

public final class ItemDeviceInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * tvDeviceInfoKey and tvDeviceInfoValue are both required; bind never returns a binding with
   * only one of them.
   */
  @NonNull
  public final BaseTextView tvDeviceInfoKey;

  @NonNull
  public final BaseTextView tvDeviceInfoValue;

  public ItemDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView tvDeviceInfoKey, @NonNull BaseTextView tvDeviceInfoValue) {
    this.rootView = rootView;
    this.tvDeviceInfoKey = tvDeviceInfoKey;
    this.tvDeviceInfoValue = tvDeviceInfoValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds to parent only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The key is checked first: if both views are absent, only tvDeviceInfoKey is named in the
      // exception.
      id = R.id.tvDeviceInfoKey;
      BaseTextView tvDeviceInfoKey = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfoKey == null) {
        break missingId;
      }

      id = R.id.tvDeviceInfoValue;
      BaseTextView tvDeviceInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfoValue == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new ItemDeviceInfoBinding((LinearLayout) rootView, tvDeviceInfoKey, tvDeviceInfoValue);
    }
    // Turns the failed ID back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
