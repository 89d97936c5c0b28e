/*
 * Binds item_mine_create_group_chat: a FrameLayout root with an image and two text views. inflate
 * creates the tree and passes its root to bind, which looks up ivAdd, tvCount and tvName in that
 * order and returns a binding only if all three are present; otherwise it throws
 * NullPointerException naming the first missing id.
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

public final class MineCreateGroupChatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final BaseTextView tvCount;

  @NonNull
  public final BaseTextView tvName;

  public MineCreateGroupChatBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdd,
      @NonNull BaseTextView tvCount, @NonNull BaseTextView tvName) {
    this.rootView = rootView;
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
  public static MineCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so the root layout
    // params from the layout file are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_create_group_chat, parent, false);
    // Requires a non-null parent when true; the root is added with whatever layout params
    // inflation gave it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCreateGroupChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivAdd;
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

      // The root is cast to FrameLayout; a different root type throws ClassCastException.
      return new MineCreateGroupChatBinding((FrameLayout) rootView, ivAdd, tvCount, tvName);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
