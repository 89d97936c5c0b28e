/*
 * Wraps the fragment_feed_tag_container layout: a NestedScrollableHost root that contains one
 * ViewPager2. bind finds the pager under the id vpTag and stores it in the field viewPager; if the
 * id is absent, it throws and names the missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.NestedScrollableHost;

public final class FragmentFeedTagContainerBinding implements ViewBinding {
  @NonNull
  public final NestedScrollableHost rootView;

  /**
   * This is filled from the view with id R.id.vpTag, not from an id matching the field name.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public FragmentFeedTagContainerBinding(@NonNull NestedScrollableHost rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedTagContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedTagContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_feed_tag_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedTagContainerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id as R.id.vpTag for the error message.
    missingId: {
      id = R.id.vpTag;
      // Only descendants of rootView are searched, so vpTag cannot be the root's own id.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root of any other type causes a ClassCastException here.
      return new FragmentFeedTagContainerBinding((NestedScrollableHost) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
