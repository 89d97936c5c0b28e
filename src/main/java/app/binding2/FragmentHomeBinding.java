/*
 * Binds the fragment_home layout to final fields under a FrameLayout root: a nested badge binding,
 * a tab layout and a ViewPager2. inflate creates the tree and forwards it to bind. bind resolves
 * the ids in order and throws with the resource name of the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.InterceptTabLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Nested binding over the included badge layout, not a plain view.
   */
  @NonNull
  public final AdminCountBadgeBinding flAdminBadge;

  @NonNull
  public final InterceptTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  public FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull AdminCountBadgeBinding flAdminBadge, @NonNull InterceptTabLayout tabLayout,
      @NonNull ViewPager2 viewpager) {
    this.root = rootView;
    this.flAdminBadge = flAdminBadge;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the parent's layout
    // parameters on the root while letting the caller choose whether to attach. A null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, which is then reported by its resource name.
    int id;
    missingId: {
      id = R.id.flAdminBadge;
      View flAdminBadge = ViewBindings.findChildViewById(rootView, id);
      if (flAdminBadge == null) {
        break missingId;
      }
      // The included badge view is wrapped in its own binding right away, so its bind runs before
      // the tab layout and view pager are checked.
      AdminCountBadgeBinding binding_flAdminBadge = AdminCountBadgeBinding.bind(flAdminBadge);

      id = R.id.tab_layout;
      InterceptTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentHomeBinding((FrameLayout) rootView, binding_flAdminBadge, tabLayout,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
