/*
 * Binds the aspect editing layout, a FrameLayout holding one RecyclerView, to typed fields.
 * inflate creates the layout and calls bind, which looks up the list by id and either builds the
 * binding or throws a NullPointerException naming the missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class EditAspectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView aspectList;

  public EditAspectBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvAspect) {
    this.rootView = rootView;
    this.aspectList = rvAspect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAspectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind always receives this layout's
    // own root; a true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_edit_aspect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAspectBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // This is the only lookup, so a missing list always produces a message naming rvAspect.
      id = R.id.rvAspect;
      RecyclerView aspectList = ViewBindings.findChildViewById(rootView, id);
      if (aspectList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, else ClassCastException.
      return new EditAspectBinding((FrameLayout) rootView, aspectList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
