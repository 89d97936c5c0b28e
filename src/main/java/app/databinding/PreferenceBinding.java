/*
 * Binds the fragment_preference layout, a LinearLayout root with a single RecyclerView beneath it,
 * to typed fields. inflate builds the tree and delegates to bind. bind finds the RecyclerView by
 * id or throws NullPointerException carrying that id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.vchat.module_login_logic.R;

public final class PreferenceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPreference;

  public PreferenceBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPreference) {
    this.rootView = rootView;
    this.rvPreference = rvPreference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.rvPreference;
      // With only one required view, the only id the error can name is rvPreference.
      RecyclerView rvPreference = ViewBindings.findChildViewById(rootView, id);
      if (rvPreference == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new PreferenceBinding((LinearLayout) rootView, rvPreference);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
