/*
 * Holds typed references for the R.layout.item_rewrite_list layout: a LinearLayout root with an
 * ImageView, two BaseTextViews and a nested LinearLayout. Callers either call inflate, which
 * creates the tree detached, optionally attaches it and then binds, or call bind on an existing
 * tree. Both paths end in the same ordered lookup of four children, which throws on the first
 * absent id.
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

public final class ItemRewriteListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final BaseTextView tvTag;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final LinearLayout viewHeight;

  public ItemRewriteListBinding(@NonNull LinearLayout root, @NonNull ImageView ivSelect,
      @NonNull BaseTextView tvTag, @NonNull BaseTextView tvTitle, @NonNull LinearLayout viewHeight) {
    this.root = root;
    this.ivSelect = ivSelect;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.viewHeight = viewHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRewriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate is told not to attach, so it returns the layout root; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_rewrite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewriteListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      BaseTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_height;
      LinearLayout viewHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewHeight == null) {
        break missingId;
      }

      // All four lookups succeeded at this point; the root cast assumes a LinearLayout and throws
      // ClassCastException otherwise.
      return new ItemRewriteListBinding((LinearLayout) rootView, ivSelect, tvTag, tvTitle,
          viewHeight);
    }
    // The break leaves id at the failing child. For example, with iv_select and tv_tag present but
    // tv_title absent, the message names tv_title and view_height is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
