/*
 * Binds the item_draft_empty layout, whose ConstraintLayout root holds one required LinearLayout,
 * view_height. inflate builds the tree and hands it to bind, which throws a NullPointerException
 * naming the id when that child is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class DraftEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout viewHeight;

  public DraftEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout viewHeight) {
    this.rootView = rootView;
    this.viewHeight = viewHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout params from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be derived from it; attachment is left to the
    // flag below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_draft_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftEmptyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labelled block sends a failed lookup to the single throw after it.
    missingId: {
      id = R.id.view_height;
      LinearLayout viewHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewHeight == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new DraftEmptyBinding((ConstraintLayout) rootView, viewHeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
