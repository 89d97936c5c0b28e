/*
 * Holds typed references to the views of an inflated gift layout: its RelativeLayout root, a
 * NormalContinuityGiftView top plate and a ViewStub for the bottom plate. Both inflate overloads
 * inflate the layout and pass the result to bind, which can also be called directly on a view
 * inflated elsewhere. bind resolves each child by id in turn and throws if one is absent, so any
 * instance it returns has all three fields set.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.biz.giftlib.R;
import com.talvetra.biz.giftlib.gift.play.NormalContinuityGiftView;

public final class ContinuityAdvanceGiftBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NormalContinuityGiftView topPlate;

  @NonNull
  public final ViewStub bottomPlateStub;

  public ContinuityAdvanceGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull NormalContinuityGiftView topPlate, @NonNull ViewStub bottomPlateStub) {
    this.rootView = rootView;
    this.topPlate = topPlate;
    this.bottomPlateStub = bottomPlateStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContinuityAdvanceGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinuityAdvanceGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params. Attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.baseroom_view_continuity_advance_gift_baseroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContinuityAdvanceGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    missingId: {
      id = R.id.top_plate;
      NormalContinuityGiftView topPlate = ViewBindings.findChildViewById(rootView, id);
      if (topPlate == null) {
        break missingId;
      }

      id = R.id.view_stub_bottom_plate;
      ViewStub bottomPlateStub = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlateStub == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ContinuityAdvanceGiftBinding((RelativeLayout) rootView, topPlate, bottomPlateStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
