/*
 * Binds the item_chat_panel_more layout, a ConstraintLayout root with three required children that
 * bind looks up in the order ivMore, redView, tvMore. inflate creates the tree and delegates to
 * bind, which either returns a binding with all three set or throws, naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.hjq.shape.view.ShapeView;
import com.talvetra.miraimind.R;

public final class ItemChatPanelMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ShapeView redView;

  @NonNull
  public final BaseTextView tvMore;

  public ItemChatPanelMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMore,
      @NonNull ShapeView redView, @NonNull BaseTextView tvMore) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.redView = redView;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatPanelMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatPanelMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the inflated root. attachToParent true
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_chat_panel_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatPanelMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before the lookup lets the code after the block name whichever view came back
      // null.
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.redView;
      ShapeView redView = ViewBindings.findChildViewById(rootView, id);
      if (redView == null) {
        break missingId;
      }

      id = R.id.tvMore;
      BaseTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after the three lookups, so a root of another type
      // with all children present ends in ClassCastException.
      return new ItemChatPanelMoreBinding((ConstraintLayout) rootView, ivMore, redView, tvMore);
    }
    // Example: with ivMore found but redView absent, id is R.id.redView at the break, tvMore is
    // never searched, and the message names redView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
