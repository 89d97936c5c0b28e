/*
 * Binds the fragment_my_image_generated layout: a RelativeLayout root and four children, namely
 * two PopupTitleViews, a LinearLayout and a RecyclerView. The inflate overloads inflate the layout
 * and pass the root to bind. bind finds each child by ID in a fixed order, then builds the
 * binding, or throws naming the first ID it could not find. The binding holds its views in final
 * fields and exposes the root through getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.spinner.PopupTitleView;
import com.talvetra.miraimind.R;

public final class MyImageGeneratedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PopupTitleView filterView;

  @NonNull
  public final LinearLayout llFilterSort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PopupTitleView sortView;

  public MyImageGeneratedBinding(@NonNull RelativeLayout rootView,
      @NonNull PopupTitleView filterView, @NonNull LinearLayout llFilterSort,
      @NonNull RecyclerView recyclerView, @NonNull PopupTitleView sortView) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.llFilterSort = llFilterSort;
    this.recyclerView = recyclerView;
    this.sortView = sortView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyImageGeneratedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyImageGeneratedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens solely through the addView
    // call below when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_my_image_generated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyImageGeneratedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The lookup order filterView, llFilterSort, recyclerView, sortView decides the error. With
      // both recyclerView and sortView absent, the message names recyclerView.
      id = R.id.filterView;
      PopupTitleView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.llFilterSort;
      LinearLayout llFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (llFilterSort == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sortView;
      PopupTitleView sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException after every child
      // was found.
      return new MyImageGeneratedBinding((RelativeLayout) rootView, filterView, llFilterSort,
          recyclerView, sortView);
    }
    // getResourceName gives the full package:type/entry name of the ID that failed, which is then
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
