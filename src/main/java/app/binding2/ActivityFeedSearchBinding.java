/*
 * Holds typed references to the root LinearLayout and seven child views of
 * R.layout.activity_feed_search, so callers reach them without doing their own lookups. Either
 * inflate overload builds the view tree and hands its root to bind. bind resolves every child by
 * id and calls the constructor only after all of them are found. Every field is final and set
 * once, so a binding always points at the tree it was bound to.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.loadmorelist.LoadMoreRecyclerView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CommonPlaceholderView;

public final class ActivityFeedSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llSearchHeader;

  @NonNull
  public final CommonPlaceholderView placeHolderView;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final BaseTextView tvCancel;

  public ActivityFeedSearchBinding(@NonNull LinearLayout root, @NonNull EditText etInput,
      @NonNull ImageView ivDelete, @NonNull ImageView ivTips,
      @NonNull LinearLayout llSearchHeader, @NonNull CommonPlaceholderView placeHolderView,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull BaseTextView tvCancel) {
    this.root = root;
    this.etInput = etInput;
    this.ivDelete = ivDelete;
    this.ivTips = ivTips;
    this.llSearchHeader = llSearchHeader;
    this.placeHolderView = placeHolderView;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFeedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so LayoutInflater returns the inflated root rather than
    // parent, while a non-null parent still supplies layout params. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each failed lookup jumps out of the labelled block with id still holding the id that failed,
    // and only a full pass reaches the return. For example, if etInput and ivDelete are found but
    // iv_tips is not, id is R.id.iv_tips at the break and the message names that resource.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_search_header;
      LinearLayout llSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHeader == null) {
        break missingId;
      }

      id = R.id.placeHolderView;
      CommonPlaceholderView placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      BaseTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast means a tree whose root is not a LinearLayout ends in ClassCastException instead
      // of the missing-view error.
      return new ActivityFeedSearchBinding((LinearLayout) rootView, etInput, ivDelete, ivTips,
          llSearchHeader, placeHolderView, recyclerView, tvCancel);
    }
    // getResourceName gives the package:type/entry form of the numeric id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
