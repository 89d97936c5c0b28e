/*
 * Keeps typed references to the views of the popwindow_chat_tool layout, whose root is a
 * LinearLayout. inflate builds the layout and delegates to bind. bind finds three children by ID
 * and fails with a NullPointerException naming the first one that is absent. The container field
 * is not looked up: it is the root itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class ChatToolPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivUp;

  /**
   * The same object as rootView, because bind fills both from the single root reference.
   */
  @NonNull
  public final LinearLayout llContainer;

  public ChatToolPopupBinding(@NonNull LinearLayout rootView, @NonNull GridView gridView,
      @NonNull ImageView ivDown, @NonNull ImageView ivUp, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.ivDown = ivDown;
    this.ivUp = ivUp;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatToolPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatToolPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_chat_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatToolPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order grid_view, iv_down, iv_up. id keeps the ID of the step where the
      // block was left, and the message is built from it.
      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      // The child lookups search only below the root, so the root's own role as container is taken
      // by casting rather than by a search. This cast cannot fail once the constructor's cast of
      // the same view has been assumed.
      LinearLayout llContainer = (LinearLayout) rootView;

      return new ChatToolPopupBinding((LinearLayout) rootView, gridView, ivDown, ivUp,
          llContainer);
    }
    // Turns the ID of the first view that was not found into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
