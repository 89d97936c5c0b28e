/*
 * Gives typed access to the fragment_live_room_loading_and_end layout: a FrameLayout root with two
 * ImageViews and a MomoSVGAImageView. The root is also exposed a second time as rootLayout.
 * inflate builds the tree and calls bind, which finds the three children by id and throws on the
 * first one missing.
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

import com.talvetra.miraimind.R;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;

public final class LiveRoomLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Refers to the same object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final MomoSVGAImageView svga;

  public LiveRoomLoadingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivLoading, @NonNull FrameLayout rootLayout,
      @NonNull MomoSVGAImageView svga) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLoading = ivLoading;
    this.rootLayout = rootLayout;
    this.svga = svga;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LiveRoomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value. parent, if given, only
    // supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.fragment_live_room_loading_and_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The root itself is used as rootLayout, with no lookup or null check, and id is not
      // reassigned for it. A failure reported after this point can therefore only be the svga id.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.svga;
      MomoSVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      // The same cast root is passed twice, as rootView and as rootLayout.
      return new LiveRoomLoadingBinding((FrameLayout) rootView, ivBg, ivLoading, rootLayout, svga);
    }
    // Example: ivBg is found but ivLoading is not, so the message names ivLoading and svga is
    // never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
