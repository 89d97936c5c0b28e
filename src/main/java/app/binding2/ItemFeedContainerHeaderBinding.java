/*
 * Binds the item_feed_container_header layout, whose LinearLayout root holds one BannerViewPager
 * with id vpBanner. bind is the single point where that child is resolved. A missing child raises
 * a NullPointerException carrying its resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ItemFeedContainerHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BannerViewPager vpBanner;

  public ItemFeedContainerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager vpBanner) {
    this.root = rootView;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFeedContainerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedContainerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the layout params come from it. Attaching is a separate addView
    // call that uses parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_feed_container_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedContainerHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vpBanner;
      BannerViewPager vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // The root cast here is to LinearLayout, so binding a view whose top element is another type
      // throws ClassCastException.
      return new ItemFeedContainerHeaderBinding((LinearLayout) rootView, vpBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
