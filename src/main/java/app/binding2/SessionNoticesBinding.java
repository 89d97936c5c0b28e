/*
 * Binds the item_session_notices layout, a LinearLayoutCompat root holding one nested
 * LinearLayoutCompat container. The inflate overloads build the view tree and pass it to bind,
 * which fails with a NullPointerException if the container id is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class SessionNoticesBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Found by searching the root's children, so it is a descendant view and not the root itself,
   * even though both have the same type.
   */
  @NonNull
  public final LinearLayoutCompat llContainer;

  public SessionNoticesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llContainer) {
    this.rootView = rootView;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent's layout params still apply. The view is added
    // only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_session_notices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionNoticesBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup so that the break carries the missing view's id down to the
    // error message.
    missingId: {
      id = R.id.ll_container;
      LinearLayoutCompat llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      return new SessionNoticesBinding((LinearLayoutCompat) rootView, llContainer);
    }
    // The numeric id is resolved to its full resource name only when the lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
