/*
 * Binds the personal-tag item layout: a LinearLayout root with a LabelsView, two text rows, an
 * add-tag text and two plain Views. inflate creates the tree and hands it to bind. bind checks the
 * six children by id in order and stops at the first one missing. The resulting holder gives
 * callers fixed references to these views, including lableView, which holds the tag labels widget
 * from the labels library.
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
import com.donkingliang.labels.LabelsView;
import com.talvetra.miraimind.R;

public final class ItemPersonalTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The LabelsView is returned as inflated. Filling it with labels is left to whoever uses the
   * binding.
   */
  @NonNull
  public final LabelsView lableView;

  @NonNull
  public final View tagLine;

  @NonNull
  public final BaseTextView tvAddNewTag;

  @NonNull
  public final BaseTextView tvTagTitle;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final View viewLine;

  public ItemPersonalTagBinding(@NonNull LinearLayout rootView, @NonNull LabelsView lableView,
      @NonNull View tagLine, @NonNull BaseTextView tvAddNewTag, @NonNull BaseTextView tvTagTitle,
      @NonNull BaseTextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.lableView = lableView;
    this.tagLine = tagLine;
    this.tvAddNewTag = tvAddNewTag;
    this.tvTagTitle = tvTagTitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the manual addView below is the only attach step. That step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_personal_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records which child is being looked up. A break leaves it set to the missing one, and no
    // later children are checked.
    missingId: {
      id = R.id.lable_view;
      LabelsView lableView = ViewBindings.findChildViewById(rootView, id);
      if (lableView == null) {
        break missingId;
      }

      id = R.id.tag_line;
      // tag_line and view_line are plain Views, so only their presence under these ids is
      // required.
      View tagLine = ViewBindings.findChildViewById(rootView, id);
      if (tagLine == null) {
        break missingId;
      }

      id = R.id.tv_add_new_tag;
      BaseTextView tvAddNewTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_title;
      BaseTextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A tree whose top view is another type throws
      // ClassCastException.
      return new ItemPersonalTagBinding((LinearLayout) rootView, lableView, tagLine, tvAddNewTag,
          tvTagTitle, tvTitle, viewLine);
    }
    // Example: if tv_tag_title cannot be found, the tv_title and view_line lookups never run, and
    // the message names tv_tag_title's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
