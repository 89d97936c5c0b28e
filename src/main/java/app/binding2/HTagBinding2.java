/*
 * Gives typed access to the three required children of R.layout.fragment_h_tag under a
 * ConstraintLayout root: the arrow container, the arrow image and a RecyclerView. inflate builds
 * the tree and delegates to bind, which checks the children in that order and throws on the first
 * id it cannot find. A returned binding therefore always has all three fields set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class HTagBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout flTagArrow;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView recyclerView;

  public HTagBinding2(@NonNull ConstraintLayout root, @NonNull FrameLayout flTagArrow,
      @NonNull ImageView ivArrow, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.flTagArrow = flTagArrow;
    this.ivArrow = ivArrow;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HTagBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HTagBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_h_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HTagBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before searching, so breaking out leaves the missing view's id
    // behind. If flTagArrow and ivArrow resolve but recyclerView does not, the exception names
    // recyclerView.
    missingId: {
      id = R.id.flTagArrow;
      FrameLayout flTagArrow = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTagArrow == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException even after all three children were found.
      return new HTagBinding2((ConstraintLayout) rootView, flTagArrow, ivArrow, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
