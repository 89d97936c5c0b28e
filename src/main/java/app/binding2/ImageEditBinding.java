/*
 * Binds the fragment_image_edit layout, a FrameLayout root holding a NestedScrollView and eight
 * FrameLayout children. inflate loads the layout and hands its root to bind, which looks up all
 * nine children by id, one after another. The holder is constructed only once every one of them is
 * present. A single missing view aborts the whole bind with an exception naming it, so callers
 * never receive a partly filled holder.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class ImageEditBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAspect;

  @NonNull
  public final FrameLayout flImagePrompt;

  @NonNull
  public final FrameLayout flImageReference;

  @NonNull
  public final FrameLayout flModel;

  @NonNull
  public final FrameLayout flPrice;

  @NonNull
  public final FrameLayout flQuality;

  @NonNull
  public final FrameLayout flQuantity;

  @NonNull
  public final FrameLayout flResolution;

  @NonNull
  public final NestedScrollView scrollView;

  public ImageEditBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAspect,
      @NonNull FrameLayout flImagePrompt, @NonNull FrameLayout flImageReference,
      @NonNull FrameLayout flModel, @NonNull FrameLayout flPrice, @NonNull FrameLayout flQuality,
      @NonNull FrameLayout flQuantity, @NonNull FrameLayout flResolution,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.flAspect = flAspect;
    this.flImagePrompt = flImagePrompt;
    this.flImageReference = flImageReference;
    this.flModel = flModel;
    this.flPrice = flPrice;
    this.flQuality = flQuality;
    this.flQuantity = flQuantity;
    this.flResolution = flResolution;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no container layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Every lookup sets id before searching, and the labeled block is left at the first null, so
      // id then names exactly that view. For instance, it names flModel if flAspect, flImagePrompt
      // and flImageReference were found but flModel was not.
      id = R.id.flAspect;
      FrameLayout flAspect = ViewBindings.findChildViewById(rootView, id);
      if (flAspect == null) {
        break missingId;
      }

      id = R.id.flImagePrompt;
      FrameLayout flImagePrompt = ViewBindings.findChildViewById(rootView, id);
      if (flImagePrompt == null) {
        break missingId;
      }

      id = R.id.flImageReference;
      FrameLayout flImageReference = ViewBindings.findChildViewById(rootView, id);
      if (flImageReference == null) {
        break missingId;
      }

      id = R.id.flModel;
      FrameLayout flModel = ViewBindings.findChildViewById(rootView, id);
      if (flModel == null) {
        break missingId;
      }

      id = R.id.flPrice;
      FrameLayout flPrice = ViewBindings.findChildViewById(rootView, id);
      if (flPrice == null) {
        break missingId;
      }

      id = R.id.flQuality;
      FrameLayout flQuality = ViewBindings.findChildViewById(rootView, id);
      if (flQuality == null) {
        break missingId;
      }

      id = R.id.flQuantity;
      FrameLayout flQuantity = ViewBindings.findChildViewById(rootView, id);
      if (flQuantity == null) {
        break missingId;
      }

      id = R.id.flResolution;
      FrameLayout flResolution = ViewBindings.findChildViewById(rootView, id);
      if (flResolution == null) {
        break missingId;
      }

      // scrollView is looked up beneath the root like the other children, so here the root itself
      // is not the scroll container.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException, after all
      // nine lookups have succeeded.
      return new ImageEditBinding((FrameLayout) rootView, flAspect, flImagePrompt,
          flImageReference, flModel, flPrice, flQuality, flQuantity, flResolution, scrollView);
    }
    // The message names the resource, not the raw int, so a failure points straight at the missing
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
