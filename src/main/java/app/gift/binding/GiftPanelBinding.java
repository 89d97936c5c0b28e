/*
 * Wraps the view_gift_panel layout, whose RelativeLayout root holds a GiftPanel child with the id
 * gift_panel. bind takes the root by cast, finds that one child, and throws with its resource name
 * if it is absent.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.biz.giftlib.R;
import com.talvetra.biz.giftlib.gift.panel.GiftPanel;

public final class GiftPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * secondRoot is not looked up. bind sets it from the same cast as rootView, so both fields refer
   * to one object.
   */
  @NonNull
  public final RelativeLayout secondRoot;

  @NonNull
  public final GiftPanel giftPanel;

  public GiftPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout secondRoot, @NonNull GiftPanel giftPanel) {
    this.rootView = rootView;
    this.secondRoot = secondRoot;
    this.giftPanel = giftPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params but is added only by the addView call below.
    View root = inflater.inflate(R.layout.view_gift_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before the lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when gift_panel exists.
      RelativeLayout secondRoot = (RelativeLayout) rootView;

      id = R.id.gift_panel;
      GiftPanel giftPanel = ViewBindings.findChildViewById(rootView, id);
      if (giftPanel == null) {
        break missingId;
      }

      return new GiftPanelBinding((RelativeLayout) rootView, secondRoot, giftPanel);
    }
    // Only one lookup can fail, so this message always names gift_panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
