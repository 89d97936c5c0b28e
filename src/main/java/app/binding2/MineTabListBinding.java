/*
 * Wraps the fragment_mine_tab_list layout, whose only view is a RecyclerView at the root. inflate
 * builds the tree and passes it to bind. bind checks for null and uses the root as the list.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvetra.miraimind.R;

public final class MineTabListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * This is the same RecyclerView object as rootView. The constructor stores its second argument
   * here.
   */
  @NonNull
  public final RecyclerView list;

  public MineTabListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.list = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineTabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineTabListBinding bind(@NonNull View rootView) {
    // This is the only failure check, because no child lookups are done.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView list = (RecyclerView) rootView;

    return new MineTabListBinding((RecyclerView) rootView, list);
  }
}
