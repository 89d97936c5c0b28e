/*
 * Binds the layout_live_notice layout: a FrameLayout root wrapping an avatar CircleImageView, a
 * LinearLayout found under the llRoot ID and a BaseTextView for content. inflate creates the tree
 * and calls bind, which finds the three children in order and throws on the first one that is
 * absent.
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
import com.dd.base.weight.CircleImageView;
import com.talvetra.miraimind.R;

public final class LiveNoticeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * Despite its name, this field holds the child found by R.id.llRoot, which is a separate view
   * from rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BaseTextView tvContent;

  public LiveNoticeBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull LinearLayout llRoot, @NonNull BaseTextView tvContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.root = llRoot;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout root; attaching below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_live_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The order is ivAvatar, llRoot, tvContent, and id tracks the current lookup. A failure on
    // llRoot reports that ID, and tvContent is never searched.
    missingId: {
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tvContent;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new LiveNoticeBinding((FrameLayout) rootView, ivAvatar, root, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
