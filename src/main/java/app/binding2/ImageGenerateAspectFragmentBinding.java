/*
 * Wraps the fragment_image_generate_aspect layout: a FrameLayout root containing a required
 * LinearLayout and a required RecyclerView. Both inflate overloads end in bind. bind resolves
 * llAspect, then rvAspect. It either returns a holder with final references or throws a
 * NullPointerException carrying the resource name of the first view not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

/**
 * Binding for layout fragment_image_generate_aspect.
 */
public final class ImageGenerateAspectFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout llAspect;

  @NonNull
  public final RecyclerView rvAspect;

  public ImageGenerateAspectFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llAspect, @NonNull RecyclerView rvAspect) {
    this.root = rootView;
    this.llAspect = llAspect;
    this.rvAspect = rvAspect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageGenerateAspectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGenerateAspectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added to parent at most once, by the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_image_generate_aspect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGenerateAspectFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error message. If both views are missing, the message names
      // llAspect, the first one checked.
      id = R.id.llAspect;
      LinearLayout llAspect = ViewBindings.findChildViewById(rootView, id);
      if (llAspect == null) {
        break missingId;
      }

      id = R.id.rvAspect;
      RecyclerView rvAspect = ViewBindings.findChildViewById(rootView, id);
      if (rvAspect == null) {
        break missingId;
      }

      return new ImageGenerateAspectFragmentBinding((FrameLayout) rootView, llAspect, rvAspect);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
