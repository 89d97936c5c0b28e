/*
 * Binds the bottom-plate layout, a FrameLayout root holding a GiftImageView icon and a
 * GiftLottieView. The inflate overloads inflate the layout detached, add it to the parent only
 * when asked, and finish with bind. bind can also take a view obtained another way. Both children
 * are required, and bind throws naming the first one it cannot find.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.biz.giftlib.R;
import com.talvetra.biz.giftlib.gift.play.GiftImageView;
import com.talvetra.biz.giftlib.gift.play.GiftLottieView;

public final class StubGiftBottomPlateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GiftImageView icon;

  @NonNull
  public final GiftLottieView lottie;

  public StubGiftBottomPlateBinding(@NonNull FrameLayout rootView, @NonNull GiftImageView icon,
      @NonNull GiftLottieView lottie) {
    this.rootView = rootView;
    this.icon = icon;
    this.lottie = lottie;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubGiftBottomPlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubGiftBottomPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root gets matching layout params, but attachment waits for the
    // explicit addView, which needs parent non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.baseroom_view_stub_gift_bottom_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubGiftBottomPlateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // After a break, id holds the lookup that failed, which becomes the resource name in the
    // exception message.
    missingId: {
      id = R.id.bottom_plate_icon;
      GiftImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.bottom_plate_lottie;
      GiftLottieView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // The root view must be a FrameLayout for this cast to hold.
      return new StubGiftBottomPlateBinding((FrameLayout) rootView, icon, lottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
