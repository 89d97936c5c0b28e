/*
 * Binds the item_rewrite_merge_list layout: a selection image, a segments container, a tag text
 * view and a second LinearLayout called heightView, all under a LinearLayout root. Both inflate
 * overloads end in bind. bind finds the four children in order and constructs the binding only
 * when all exist, so none of the public fields can be null.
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

public final class RewriteMergeListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView select;

  @NonNull
  public final LinearLayout segments;

  @NonNull
  public final BaseTextView tag;

  /**
   * Stored from the view with id view_height. The field name and the id differ, so search the
   * layout for view_height when tracing it.
   */
  @NonNull
  public final LinearLayout heightView;

  public RewriteMergeListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llSegments, @NonNull BaseTextView tvTag,
      @NonNull LinearLayout viewHeight) {
    this.rootView = rootView;
    this.select = ivSelect;
    this.segments = llSegments;
    this.tag = tvTag;
    this.heightView = viewHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewriteMergeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewriteMergeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent only triggers the manual addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_rewrite_merge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewriteMergeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_segments;
      LinearLayout llSegments = ViewBindings.findChildViewById(rootView, id);
      if (llSegments == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      BaseTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // This is the last lookup. Reaching it means the three earlier views exist, so a failure now
      // names view_height alone.
      id = R.id.view_height;
      LinearLayout viewHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewHeight == null) {
        break missingId;
      }

      return new RewriteMergeListBinding((LinearLayout) rootView, ivSelect, llSegments, tvTag,
          viewHeight);
    }
    // Only reached through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
