/*
 * Binds the fragment_chat_panel_more layout, whose FrameLayout root holds one required
 * RecyclerView. inflate creates the view tree and hands it to bind, which looks up that child and
 * builds the holder.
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

public final class ChatPanelMoreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvMore;

  public ChatPanelMoreBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvMore) {
    this.rootView = rootView;
    this.rvMore = rvMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPanelMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPanelMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root rather than parent. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_panel_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPanelMoreBinding bind(@NonNull View rootView) {
    // With only one required child, no labeled block is needed: a missing rvMore throws at once,
    // naming the ID through its resource name.
    int id = R.id.rvMore;
    RecyclerView rvMore = ViewBindings.findChildViewById(rootView, id);
    if (rvMore == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the given root is not a FrameLayout.
    return new ChatPanelMoreBinding((FrameLayout) rootView, rvMore);
  }
}
