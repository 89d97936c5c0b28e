/*
 * Binds the item_info_key_words layout to an object whose fields point at its FrameLayout root, an
 * input field, two text views and a plain view. The inflate overloads build the tree and hand it
 * to bind. bind resolves every child by id once and throws a NullPointerException naming the first
 * id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FreeScrollEditText;
import com.talvetra.miraimind.R;

public final class ItemInfoKeyWordsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FreeScrollEditText etInput;

  @NonNull
  public final BaseTextView tvAddTag;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Typed as a plain View, so whatever view carries v_error_border passes bind.
   */
  @NonNull
  public final View vErrorBorder;

  public ItemInfoKeyWordsBinding(@NonNull FrameLayout rootView, @NonNull FreeScrollEditText etInput,
      @NonNull BaseTextView tvAddTag, @NonNull BaseTextView tvTitle, @NonNull View vErrorBorder) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvAddTag = tvAddTag;
    this.tvTitle = tvTitle;
    this.vErrorBorder = vErrorBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoKeyWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root are not applied as layout params,
    // and the caller must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoKeyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_info_key_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoKeyWordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in field order, so with both et_input and tv_title absent the error names
      // et_input.
      id = R.id.et_input;
      FreeScrollEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_add_tag;
      BaseTextView tvAddTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_error_border;
      View vErrorBorder = ViewBindings.findChildViewById(rootView, id);
      if (vErrorBorder == null) {
        break missingId;
      }

      // Assumes the layout's top element is a FrameLayout; otherwise this cast throws
      // ClassCastException.
      return new ItemInfoKeyWordsBinding((FrameLayout) rootView, etInput, tvAddTag, tvTitle,
          vErrorBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
