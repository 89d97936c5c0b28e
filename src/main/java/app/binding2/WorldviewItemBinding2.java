/*
 * Wraps the item_bot_info_worldview_list layout as a holder of its FrameLayout root, a
 * LinearLayout and a text view. inflate builds the tree, and bind looks up the two children by id,
 * throwing with the missing id if either is absent.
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
import com.talvetra.miraimind.R;

public final class WorldviewItemBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout worldviewItems;

  @NonNull
  public final BaseTextView worldviewTitle;

  public WorldviewItemBinding2(@NonNull FrameLayout rootView,
      @NonNull LinearLayout worldviewItems,
      @NonNull BaseTextView worldviewTitle) {
    this.rootView = rootView;
    this.worldviewItems = worldviewItems;
    this.worldviewTitle = worldviewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldviewItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldviewItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params at inflation; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bot_info_worldview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldviewItemBinding2 bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.ll_worldview_items;
      // A view under ll_worldview_items must be a LinearLayout, or the typed assignment throws
      // ClassCastException.
      LinearLayout worldviewItems = ViewBindings.findChildViewById(rootView, id);
      if (worldviewItems == null) {
        break missingId;
      }

      id = R.id.tv_worldview_title;
      BaseTextView worldviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (worldviewTitle == null) {
        break missingId;
      }

      // The root is only cast, never looked up, so a root that is not a FrameLayout throws here
      // after both children were found.
      return new WorldviewItemBinding2((FrameLayout) rootView, worldviewItems, worldviewTitle);
    }
    // If ll_worldview_items is missing, tv_worldview_title is never searched and the message names
    // ll_worldview_items.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
