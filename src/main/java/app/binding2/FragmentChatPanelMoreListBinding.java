/*
 * Wraps the fragment_chat_panel_more_list layout, whose FrameLayout root holds a single
 * RecyclerView, rvMore. inflate inflates the layout and bind resolves rvMore, throwing if it is
 * absent.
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

public final class FragmentChatPanelMoreListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvMore;

  public FragmentChatPanelMoreListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvMore) {
    this.rootView = rootView;
    this.rvMore = rvMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatPanelMoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatPanelMoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below only when asked, and a null parent then
    // fails.
    View root = inflater.inflate(R.layout.fragment_chat_panel_more_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatPanelMoreListBinding bind(@NonNull View rootView) {
    int id;
    // A break exits to the throw with id still equal to R.id.rvMore.
    missingId: {
      id = R.id.rvMore;
      RecyclerView rvMore = ViewBindings.findChildViewById(rootView, id);
      if (rvMore == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout.
      return new FragmentChatPanelMoreListBinding((FrameLayout) rootView, rvMore);
    }
    // The numeric id becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
