/*
 * Binds view_gift_panel_tab_item, a FrameLayout root holding an image view, a plain view and a
 * text view. inflate builds the layout and passes its root to bind. bind finds the three children
 * in order and throws naming the first missing id, or returns the binding.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.biz.giftlib.R;

public final class GiftPanelTabItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconPacksack;

  /**
   * This field is typed as plain View, so whatever view class the layout uses for tab_one_ed is
   * accepted.
   */
  @NonNull
  public final View tabOneEd;

  @NonNull
  public final BaseTextView tvTabOne;

  public GiftPanelTabItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconPacksack,
      @NonNull View tabOneEd, @NonNull BaseTextView tvTabOne) {
    this.rootView = rootView;
    this.iconPacksack = iconPacksack;
    this.tabOneEd = tabOneEd;
    this.tvTabOne = tvTabOne;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPanelTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPanelTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching happens separately so that bind always
    // gets the FrameLayout root.
    View root = inflater.inflate(R.layout.view_gift_panel_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_packsack;
      ImageView iconPacksack = ViewBindings.findChildViewById(rootView, id);
      if (iconPacksack == null) {
        break missingId;
      }

      // Since the expected type is View, this check can only fail when no view has the id, never
      // because of the view's class.
      id = R.id.tab_one_ed;
      View tabOneEd = ViewBindings.findChildViewById(rootView, id);
      if (tabOneEd == null) {
        break missingId;
      }

      id = R.id.tv_tab_one;
      BaseTextView tvTabOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTabOne == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new GiftPanelTabItemBinding((FrameLayout) rootView, iconPacksack, tabOneEd, tvTabOne);
    }
    // id holds whichever lookup broke first, for example R.id.icon_packsack when even the first
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
