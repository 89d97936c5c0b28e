/*
 * Binds the item_mine_create_character layout to an object holding its FrameLayout root, a
 * ShapeFrameLayout, an ImageView and two text views. inflate creates the tree and delegates to
 * bind. bind looks up each child once by id and either returns the filled binding or throws naming
 * the missing id.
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
import com.hjq.shape.layout.ShapeFrameLayout;
import com.talvetra.miraimind.R;

public final class ItemMineCreateCharacterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeFrameLayout flCount;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final BaseTextView tvCount;

  @NonNull
  public final BaseTextView tvName;

  public ItemMineCreateCharacterBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeFrameLayout flCount, @NonNull ImageView ivAdd, @NonNull BaseTextView tvCount,
      @NonNull BaseTextView tvName) {
    this.rootView = rootView;
    this.flCount = flCount;
    this.ivAdd = ivAdd;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineCreateCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineCreateCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false keeps the parent's layout params. The addView
    // below attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_create_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineCreateCharacterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step reassigns id before its lookup. So if only tvCount is absent, the break leaves
      // id equal to R.id.tvCount and the message names it.
      id = R.id.flCount;
      ShapeFrameLayout flCount = ViewBindings.findChildViewById(rootView, id);
      if (flCount == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      // findChildViewById returns the found view cast to the declared type, so a view with this id
      // that is not an ImageView throws ClassCastException.
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tvCount;
      BaseTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMineCreateCharacterBinding((FrameLayout) rootView, flCount, ivAdd, tvCount,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
