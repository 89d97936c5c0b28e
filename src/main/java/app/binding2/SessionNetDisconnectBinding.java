/*
 * Binds the network-disconnect item, a LinearLayout root containing one required container. bind
 * looks up that container and throws a NullPointerException with its resource name if it is
 * absent. The inflate overloads inflate the layout and pass its root to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class SessionNetDisconnectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llNetContainer;

  public SessionNetDisconnectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNetContainer) {
    this.root = rootView;
    this.llNetContainer = llNetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SessionNetDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionNetDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout parameters. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.item_session_net_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionNetDisconnectBinding bind(@NonNull View rootView) {
    // With a single required view, no labelled block is needed, and the failure is thrown
    // directly.
    int id = R.id.ll_net_container;
    LinearLayout llNetContainer = ViewBindings.findChildViewById(rootView, id);
    if (llNetContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new SessionNetDisconnectBinding((LinearLayout) rootView, llNetContainer);
  }
}
