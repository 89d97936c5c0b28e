/*
 * Binds the item_bot_info_tool layout, whose FrameLayout root holds a background icon, an icon, a
 * tag icon, a tool name label and two inner containers. An inflate overload creates the tree and
 * passes it to bind. bind resolves the six children in order and throws at the first id it cannot
 * find. Each successful call returns a new instance tied to that one view tree, which suits views
 * that are inflated once per item.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class ItemBotInfoToolBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView bgIcon;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FixAspectRatioFrameLayout rootFl;

  @NonNull
  public final AppCompatImageView tagIcon;

  @NonNull
  public final BaseTextView toolName;

  /**
   * Keeps the six views exactly as passed, with no checks of its own.
   */
  public ItemBotInfoToolBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView bgIcon, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout llRoot, @NonNull FixAspectRatioFrameLayout rootFl,
      @NonNull AppCompatImageView tagIcon, @NonNull BaseTextView toolName) {
    this.rootView = rootView;
    this.bgIcon = bgIcon;
    this.icon = icon;
    this.llRoot = llRoot;
    this.rootFl = rootFl;
    this.tagIcon = tagIcon;
    this.toolName = toolName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotInfoToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBotInfoToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is sized from parent's LayoutParams but not attached, which is the behaviour a list
    // adapter needs when creating item views.
    View root = inflater.inflate(R.layout.item_bot_info_tool, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotInfoToolBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the throw after this block reports the right view.
    missingId: {
      id = R.id.bg_icon;
      AppCompatImageView bgIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgIcon == null) {
        break missingId;
      }

      // The id is the plain name icon, which is also used in other layouts. The search stays
      // inside this rootView, so views elsewhere are not matched.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.root_fl;
      FixAspectRatioFrameLayout rootFl = ViewBindings.findChildViewById(rootView, id);
      if (rootFl == null) {
        break missingId;
      }

      id = R.id.tag_icon;
      AppCompatImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tool_name;
      BaseTextView toolName = ViewBindings.findChildViewById(rootView, id);
      if (toolName == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the layout's top view to be a FrameLayout. The cast runs
      // only after all six lookups succeed.
      return new ItemBotInfoToolBinding((FrameLayout) rootView, bgIcon, icon, llRoot, rootFl,
          tagIcon, toolName);
    }
    // For a missing tool_name, for example, the message ends in id/tool_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
