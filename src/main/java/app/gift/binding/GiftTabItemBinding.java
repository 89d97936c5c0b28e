/*
 * Binds view_gift_tab_item, whose children are inflated directly into a caller's container. Unlike
 * a layout with its own root, this one has no single-argument inflate, and the container itself
 * becomes rootView, typed as View. bind finds five children inside that view and throws naming the
 * first id that is absent.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dd.base.weight.BaseTextView;
import com.talvetra.biz.giftlib.R;
import com.talvetra.biz.giftlib.view.LoopCirclePageIndicator;

public final class GiftTabItemBinding implements ViewBinding {
  /**
   * This is the container passed to inflate, or whatever view is given to bind. Its class is never
   * checked.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LoopCirclePageIndicator indicator;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RelativeLayout relaEmpty;

  @NonNull
  public final BaseTextView tvEmpty;

  @NonNull
  public final ViewPager viewpagerGif;

  public GiftTabItemBinding(@NonNull View rootView, @NonNull LoopCirclePageIndicator indicator,
      @NonNull ImageView ivEmpty, @NonNull RelativeLayout relaEmpty,
      @NonNull BaseTextView tvEmpty, @NonNull ViewPager viewpagerGif) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivEmpty = ivEmpty;
    this.relaEmpty = relaEmpty;
    this.tvEmpty = tvEmpty;
    this.viewpagerGif = viewpagerGif;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so this explicit check fails early with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Merge layout: children are inflated straight into the parent, which then serves as root
    inflater.inflate(R.layout.view_gift_tab_item, parent);
    // bind searches the whole parent. If the parent already held views with these ids, the first
    // match in child order is bound, and that may not be one of the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static GiftTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // indicator is looked up first, so it is the id reported when the root has no matching
      // children at all.
      id = R.id.indicator;
      LoopCirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rela_empty;
      RelativeLayout relaEmpty = ViewBindings.findChildViewById(rootView, id);
      if (relaEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      BaseTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.viewpager_gif;
      ViewPager viewpagerGif = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerGif == null) {
        break missingId;
      }

      // The root is not cast, so any View is accepted. A view that is not a ViewGroup has no
      // children, though, so the first lookup finds nothing and bind throws naming indicator.
      return new GiftTabItemBinding(rootView, indicator, ivEmpty, relaEmpty, tvEmpty,
          viewpagerGif);
    }
    // For example, if only viewpager_gif is absent, the first four checks pass and this names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
