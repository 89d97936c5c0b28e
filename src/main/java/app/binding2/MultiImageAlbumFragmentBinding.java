/*
 * Exposes the views of the fragment_multi_image_album layout: a FrameLayout root containing a
 * LinearLayout, a LoadMoreRecyclerView and a BaseTextView. All three are required. The inflate
 * overloads produce the view hierarchy and pass it to bind. bind checks llEmpty, recyclerView and
 * tvEmpty in that order and throws a NullPointerException naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.loadmorelist.LoadMoreRecyclerView;
import com.talvetra.miraimind.R;

/**
 * Binding for layout fragment_multi_image_album.
 */
public final class MultiImageAlbumFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final BaseTextView tvEmpty;

  public MultiImageAlbumFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull BaseTextView tvEmpty) {
    this.root = rootView;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MultiImageAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiImageAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root by itself. The addView below attaches it, and only when
    // attachToParent is true, with parent then required to be non-null.
    View root = inflater.inflate(R.layout.fragment_multi_image_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiImageAlbumFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A successful run returns from inside the block. Breaking out is the only way to reach the
    // resource-name lookup and throw below.
    missingId: {
      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The generic lookup is cast to LoadMoreRecyclerView on assignment. A view with this id but
      // a different class therefore fails with ClassCastException, not the missing-view error.
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      BaseTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new MultiImageAlbumFragmentBinding((FrameLayout) rootView, llEmpty, recyclerView,
          tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
