/*
 * Inflates or wraps the talk message item layout and exposes its LinearLayout root, left and right
 * containers and two title text views. bind looks up four children by ID inside a labeled block
 * and breaks out at the first missing one, so the throw after the block names it. llRoot is the
 * root view itself, cast between the lookups, and the constructor receives rootView for both root
 * and llRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

/**
 * View Binding for item_talk_message.xml
 */
public final class TalkMessageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llContainerLeft;

  @NonNull
  public final LinearLayout llContainerRight;

  /**
   * Same LinearLayout instance as root, not a separate child.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final BaseTextView tvTitleLeft;

  public TalkMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainerLeft, @NonNull LinearLayout llContainerRight,
      @NonNull LinearLayout llRoot, @NonNull BaseTextView tvTitle,
      @NonNull BaseTextView tvTitleLeft) {
    this.root = rootView;
    this.llContainerLeft = llContainerLeft;
    this.llContainerRight = llContainerRight;
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
    this.tvTitleLeft = tvTitleLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TalkMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_talk_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkMessageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_container_left;
      LinearLayout llContainerLeft = ViewBindings.findChildViewById(rootView, id);
      if (llContainerLeft == null) {
        break missingId;
      }

      id = R.id.ll_container_right;
      LinearLayout llContainerRight = ViewBindings.findChildViewById(rootView, id);
      if (llContainerRight == null) {
        break missingId;
      }

      // The root cannot be found with findChildViewById, which searches only descendants, so it is
      // cast; a non-LinearLayout root throws ClassCastException before the title lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      BaseTextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      return new TalkMessageItemBinding((LinearLayout) rootView, llContainerLeft, llContainerRight,
          llRoot, tvTitle, tvTitleLeft);
    }
    // Reached only through a break, with id holding the first missing ID in the order
    // ll_container_left, ll_container_right, tv_title, tv_title_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
