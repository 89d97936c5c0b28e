/*
 * Gives typed access to the views of the view_feed_tag layout. inflate builds the tree, and bind
 * finds the image, the inner LinearLayout and the text view by id, then pairs them with the root
 * cast to LinearLayout. A missing child makes bind throw a NullPointerException naming its id
 * instead of returning.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class FeedTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final BaseTextView tvTag;

  public FeedTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic,
      @NonNull LinearLayout llRoot, @NonNull BaseTextView tvTag) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llRoot = llRoot;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      BaseTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root is taken as is and cast, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new FeedTagBinding((LinearLayout) rootView, ivPic, llRoot, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FeedTagBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached and without a parent, so the root gets no layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_feed_tag, parent, false);
    // Needs a non-null parent; with a null parent and true here, addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
