/*
 * Binds the fragment_main layout, whose root is a GestureFrameLayout, to final fields for a
 * network container, a placeholder view, a feed background view and a ViewPager2. inflate builds
 * the tree and passes it to bind. bind resolves the four children by id in order and throws,
 * naming the first one that is absent. The root appears twice in the result, once as root and once
 * as flMainRoot.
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
import androidx.viewpager2.widget.ViewPager2;

import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CommonPlaceholderView;
import com.talvetra.miraimind.weights.GestureFrameLayout;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  public final GestureFrameLayout root;

  /**
   * Same object as root; bind passes the cast root view for both fields.
   */
  @NonNull
  public final GestureFrameLayout flMainRoot;

  @NonNull
  public final LinearLayout llNetContainer;

  @NonNull
  public final CommonPlaceholderView placeHolderView;

  @NonNull
  public final View vFeedBg;

  @NonNull
  public final ViewPager2 viewpager;

  public FragmentMainBinding(@NonNull GestureFrameLayout rootView,
      @NonNull GestureFrameLayout flMainRoot, @NonNull LinearLayout llNetContainer,
      @NonNull CommonPlaceholderView placeHolderView, @NonNull View vFeedBg,
      @NonNull ViewPager2 viewpager) {
    this.root = rootView;
    this.flMainRoot = flMainRoot;
    this.llNetContainer = llNetContainer;
    this.placeHolderView = placeHolderView;
    this.vFeedBg = vFeedBg;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public GestureFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, which is then reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException even when every child is present. Its own id is never looked up, since
      // findChildViewById searches only below the root.
      GestureFrameLayout rootView_ = (GestureFrameLayout) rootView;

      id = R.id.ll_net_container;
      LinearLayout llNetContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNetContainer == null) {
        break missingId;
      }

      id = R.id.placeHolderView;
      CommonPlaceholderView placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.vFeedBg;
      View vFeedBg = ViewBindings.findChildViewById(rootView, id);
      if (vFeedBg == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentMainBinding((GestureFrameLayout) rootView, rootView_, llNetContainer,
          placeHolderView, vFeedBg, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, while id still holds the lookup that failed; for example, a missing
    // placeHolderView leaves id at R.id.placeHolderView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
