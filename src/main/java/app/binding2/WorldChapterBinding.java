/*
 * Holds typed views of the item_world_chapter layout: an image, a LinearLayout container, and
 * content and title text views under a FrameLayout root. inflate creates the tree, and bind looks
 * up the four children in order. It returns a binding only when all exist and otherwise throws
 * with the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class WorldChapterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from the view with id ic_right, so the id and the field name do not match.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BaseTextView content;

  @NonNull
  public final BaseTextView title;

  public WorldChapterBinding(@NonNull FrameLayout rootView, @NonNull ImageView icRight,
      @NonNull LinearLayout llContainer, @NonNull BaseTextView tvContent,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.icon = icRight;
    this.container = llContainer;
    this.content = tvContent;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_world_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldChapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four lookups run in this order, and id is overwritten before each. After a break it
      // holds the first id not found, for example R.id.ll_container when only that view is absent.
      id = R.id.ic_right;
      ImageView icRight = ViewBindings.findChildViewById(rootView, id);
      if (icRight == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WorldChapterBinding((FrameLayout) rootView, icRight, llContainer, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
