/*
 * Binds the item_session_empty layout, a ConstraintLayout root with one required LinearLayout
 * child found under the view_height id. bind checks that child, casts the root and returns the
 * binding. inflate is a convenience that first creates the tree from XML.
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

public final class ItemSessionEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Looked up by the id view_height; bind throws an exception naming that id if no descendant of
   * the root carries it.
   */
  @NonNull
  public final LinearLayout viewHeight;

  public ItemSessionEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout viewHeight) {
    this.root = rootView;
    this.viewHeight = viewHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSessionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns this layout's root; when attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_session_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionEmptyBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.view_height;
      LinearLayout viewHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewHeight == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other root
      // type throws ClassCastException here, after the child lookup has already succeeded.
      return new ItemSessionEmptyBinding((ConstraintLayout) rootView, viewHeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
