/*
 * Binds the view_qucik_label_view layout: a FrameLayout root holding a close ImageView, two
 * ShapeLinearLayout containers and three BaseTextViews. inflate creates the tree detached,
 * optionally attaches it, then calls bind. bind resolves the six children by id and throws naming
 * the first one that is absent.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;

public final class QuickLabelViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeLinearLayout llSort;

  @NonNull
  public final ShapeLinearLayout llTag;

  @NonNull
  public final BaseTextView tvContent;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final BaseTextView tvWeight;

  /**
   * Takes the views in the same order bind finds them; constructing directly skips bind's presence
   * checks.
   */
  public QuickLabelViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ShapeLinearLayout llSort, @NonNull ShapeLinearLayout llTag,
      @NonNull BaseTextView tvContent, @NonNull BaseTextView tvTitle,
      @NonNull BaseTextView tvWeight) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llSort = llSort;
    this.llTag = llTag;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's FrameLayout root,
    // which bind casts; attachToParent is honored afterwards through addView.
    View root = inflater.inflate(R.layout.view_qucik_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickLabelViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups follow the order ivClose, llSort, llTag, tvContent, tvTitle, tvWeight, and the first
    // null ends the block. For example, a layout lacking both llTag and tvWeight reports llTag.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llSort;
      // llSort and llTag share the ShapeLinearLayout type. A plain LinearLayout under either id
      // fails the assignment cast with ClassCastException rather than counting as missing.
      ShapeLinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.llTag;
      ShapeLinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.tvContent;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      BaseTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root; all six children are known to be non-null at
      // this point.
      return new QuickLabelViewBinding((FrameLayout) rootView, ivClose, llSort, llTag, tvContent,
          tvTitle, tvWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
