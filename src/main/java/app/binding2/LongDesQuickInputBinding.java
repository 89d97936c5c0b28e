/*
 * Exposes the RecyclerView rvQuickInput from R.layout.fragment_long_des_quick_input, whose root
 * must be a LinearLayout. inflate builds the tree and bind checks that the list is present. bind
 * then returns the binding, or throws a NullPointerException that names rvQuickInput by its
 * resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class LongDesQuickInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvQuickInput;

  public LongDesQuickInputBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView rvQuickInput) {
    this.root = root;
    this.rvQuickInput = rvQuickInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LongDesQuickInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongDesQuickInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_long_des_quick_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongDesQuickInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvQuickInput;
      // The search covers only rootView's descendants, so a root that itself carries this id does
      // not satisfy it.
      RecyclerView rvQuickInput = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvQuickInput == null) {
        break missingId;
      }

      // Casting rootView here means a root of another type fails with ClassCastException even
      // though rvQuickInput was found.
      return new LongDesQuickInputBinding((LinearLayout) rootView, rvQuickInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
