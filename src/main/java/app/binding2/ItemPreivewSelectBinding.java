/*
 * Binds the item_preivew_select layout: a LinearLayout root holding four required children that
 * are looked up by snake_case ids and exposed as camelCase fields. inflate creates the tree and
 * hands it to bind. bind resolves fl_dialogue, iv_dialogue, tv_select and tv_title in that order
 * and throws on the first one that is absent, naming it.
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

public final class ItemPreivewSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Typed as LinearLayout, so the view behind fl_dialogue must be a LinearLayout or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout flDialogue;

  @NonNull
  public final ImageView ivDialogue;

  @NonNull
  public final BaseTextView tvSelect;

  @NonNull
  public final BaseTextView tvTitle;

  public ItemPreivewSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flDialogue, @NonNull ImageView ivDialogue,
      @NonNull BaseTextView tvSelect, @NonNull BaseTextView tvTitle) {
    this.root = rootView;
    this.flDialogue = flDialogue;
    this.ivDialogue = ivDialogue;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPreivewSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreivewSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater gets false so it returns this layout's root,
    // and parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_preivew_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreivewSelectBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // id is set before each lookup runs, so if tv_select is absent the exception names tv_select,
    // even though fl_dialogue and iv_dialogue were found.
    missingId: {
      id = R.id.fl_dialogue;
      LinearLayout flDialogue = ViewBindings.findChildViewById(rootView, id);
      if (flDialogue == null) {
        break missingId;
      }

      id = R.id.iv_dialogue;
      ImageView ivDialogue = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogue == null) {
        break missingId;
      }

      id = R.id.tv_select;
      BaseTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPreivewSelectBinding((LinearLayout) rootView, flDialogue, ivDialogue, tvSelect,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
