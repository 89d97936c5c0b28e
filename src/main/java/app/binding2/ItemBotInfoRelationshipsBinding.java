/*
 * Binds the item_bot_info_relationships layout, a FrameLayout root holding a role container and a
 * title text view, to final fields. inflate builds the tree and passes it to bind. bind finds both
 * children by id, ll_role_container first, and throws with the missing id's resource name if
 * either is absent.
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

public final class ItemBotInfoRelationshipsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout llRoleContainer;

  @NonNull
  public final BaseTextView tvTitle;

  public ItemBotInfoRelationshipsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llRoleContainer, @NonNull BaseTextView tvTitle) {
    this.root = rootView;
    this.llRoleContainer = llRoleContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBotInfoRelationshipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling with attachToParent true and a null parent fails in addView. With false, the parent,
   * if given, only supplies layout parameters.
   */
  @NonNull
  public static ItemBotInfoRelationshipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bot_info_relationships, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotInfoRelationshipsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, which is then reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_role_container;
      LinearLayout llRoleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRoleContainer == null) {
        break missingId;
      }

      // tv_title is checked only after ll_role_container resolves, so a layout missing both
      // reports ll_role_container.
      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children are non-null here. The root cast is the last check and throws
      // ClassCastException for a root that is not a FrameLayout.
      return new ItemBotInfoRelationshipsBinding((FrameLayout) rootView, llRoleContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
