/*
 * Holds typed references into the item_gift_msg layout, whose ConstraintLayout root is exposed
 * twice, as rootView and as root. inflate creates the tree and hands it to bind. bind casts the
 * root and looks up three children by id, throwing with the resource name of the first one it does
 * not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeView;
import com.talvetra.miraimind.R;

public final class GiftMsgItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeFrameLayout rootFl;

  @NonNull
  public final ShapeView shapeViewBackground;

  @NonNull
  public final BaseTextView tvNormalText;

  public GiftMsgItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull ShapeFrameLayout rootFl, @NonNull ShapeView shapeViewBackground,
      @NonNull BaseTextView tvNormalText) {
    this.rootView = rootView;
    this.root = root;
    this.rootFl = rootFl;
    this.shapeViewBackground = shapeViewBackground;
    this.tvNormalText = tvNormalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params but never attaches the root. Attachment happens
    // only through addView when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftMsgItemBinding bind(@NonNull View rootView) {
    // The root is taken by casting instead of searching, because ViewBindings.findChildViewById
    // looks only below the view it is given and would not match the root itself.
    ConstraintLayout root = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.root_fl;
      ShapeFrameLayout rootFl = ViewBindings.findChildViewById(rootView, id);
      if (rootFl == null) {
        break missingId;
      }

      id = R.id.shape_view_background;
      ShapeView shapeViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (shapeViewBackground == null) {
        break missingId;
      }

      id = R.id.tv_normal_text;
      BaseTextView tvNormalText = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalText == null) {
        break missingId;
      }

      return new GiftMsgItemBinding((ConstraintLayout) rootView, root, rootFl, shapeViewBackground,
          tvNormalText);
    }
    // Reached only through break, so id is the id of the lookup that returned null.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
