/*
 * Binds the fragment_edit_quality layout, whose FrameLayout root must contain a RecyclerView with
 * id rvQuality. Both inflate overloads end in bind, which finds that child or throws an exception
 * naming its id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class EditQualityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvQuality;

  public EditQualityBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvQuality) {
    this.rootView = rootView;
    this.rvQuality = rvQuality;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below keeps the inflated root as the view that gets bound;
    // with true, LayoutInflater would return the parent.
    View root = inflater.inflate(R.layout.fragment_edit_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditQualityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvQuality;
      RecyclerView rvQuality = ViewBindings.findChildViewById(rootView, id);
      if (rvQuality == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a FrameLayout.
      return new EditQualityBinding((FrameLayout) rootView, rvQuality);
    }
    // With rvQuality missing, the message ends in id/rvQuality.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
