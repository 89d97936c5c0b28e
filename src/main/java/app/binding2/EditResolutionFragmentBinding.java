/*
 * Binds the fragment_edit_resolution layout: a FrameLayout root holding one required RecyclerView.
 * Both inflate overloads end in bind. bind looks the list up by id and returns the holder, or
 * throws a NullPointerException naming the missing id.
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

/**
 * Binding for layout fragment_edit_resolution.
 */
public final class EditResolutionFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvResolution;

  public EditResolutionFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvResolution) {
    this.root = rootView;
    this.rvResolution = rvResolution;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditResolutionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditResolutionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching, when requested, is done by the
    // addView below instead of by the inflater.
    View root = inflater.inflate(R.layout.fragment_edit_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditResolutionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // There is a single required view, so leaving this block means rvResolution was not found, and
    // id already names it.
    missingId: {
      id = R.id.rvResolution;
      RecyclerView rvResolution = ViewBindings.findChildViewById(rootView, id);
      if (rvResolution == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a FrameLayout.
      return new EditResolutionFragmentBinding((FrameLayout) rootView, rvResolution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
