/*
 * Gives callers typed access to the status image and title text of the
 * item_bot_info_worldview_list_entry layout, under a FrameLayout root. inflate builds the tree,
 * attaches it only on request, and passes its root to bind. bind finds both children by id or
 * throws, naming the first missing one. getRoot returns the FrameLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class WorldviewListEntryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final BaseTextView tvEntryTitle;

  public WorldviewListEntryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivStatus,
      @NonNull BaseTextView tvEntryTitle) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvEntryTitle = tvEntryTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldviewListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldviewListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root and not parent. If attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_bot_info_worldview_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldviewListEntryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing child can be reported by name.
    int id;
    // Breaking out of this block skips the return and lands on the throw. id then still holds the
    // lookup that failed.
    missingId: {
      // The ids use underscores, iv_status and tv_entry_title, while the fields are ivStatus and
      // tvEntryTitle. The two are matched only here.
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_entry_title;
      BaseTextView tvEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new WorldviewListEntryBinding((FrameLayout) rootView, ivStatus, tvEntryTitle);
    }
    // For example, if only tv_entry_title is absent, the message ends with that id's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
