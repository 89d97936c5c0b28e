/*
 * Binds the continuity_gift layout, whose root is a LinearLayout, exposing a ship FrameLayout, an
 * ImageView and a LottieAnimationView. The one-argument inflate delegates to the three-argument
 * one. That overload inflates without attaching, adds the root to the parent only when asked, then
 * calls bind. bind looks up the three children in a fixed order and stops at the first missing
 * one, reporting its resource name in a NullPointerException.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talvetra.biz.giftlib.R;

public final class ContinuityGiftBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout shipLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LottieAnimationView lottieView;

  public ContinuityGiftBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout shipLayout, @NonNull ImageView imageView,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.shipLayout = shipLayout;
    this.imageView = imageView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContinuityGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinuityGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout params matching the parent
    // without adding it, so the manual addView below does not add it twice.
    View root = inflater.inflate(R.layout.continuity_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContinuityGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Exiting the labeled block early skips the constructor and falls through to the throw, with
    // id holding the lookup that failed; e.g. if iv_frame is absent, the message names that
    // resource.
    missingId: {
      id = R.id.chat_gift_ship_layout;
      FrameLayout shipLayout = ViewBindings.findChildViewById(rootView, id);
      if (shipLayout == null) {
        break missingId;
      }

      id = R.id.imgview;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      return new ContinuityGiftBinding((LinearLayout) rootView, shipLayout, imageView, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
