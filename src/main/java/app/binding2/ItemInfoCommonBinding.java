/*
 * Binds the R.layout.item_info_common_no_token layout to typed fields for its ConstraintLayout
 * root and four children: an edit field, its LinearLayout container, a title text and a plain
 * View. inflate creates the view tree and hands it to bind. bind checks each child in a fixed
 * order and either builds the holder or throws, naming the first absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FreeScrollEditText;
import com.talvetra.miraimind.R;

public final class ItemInfoCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FreeScrollEditText etInput;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final View vErrorBorder;

  /**
   * Stores the arguments without any check; only bind guarantees they come from one matching view
   * tree.
   */
  public ItemInfoCommonBinding(@NonNull ConstraintLayout root, @NonNull FreeScrollEditText etInput,
      @NonNull LinearLayout layoutInput, @NonNull BaseTextView tvTitle,
      @NonNull View vErrorBorder) {
    this.root = root;
    this.etInput = etInput;
    this.layoutInput = layoutInput;
    this.tvTitle = tvTitle;
    this.vErrorBorder = vErrorBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemInfoCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root, which bind
    // expects; the optional addView then attaches it.
    View root = inflater.inflate(R.layout.item_info_common_no_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoCommonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.et_input;
      FreeScrollEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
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

      return new ItemInfoCommonBinding((ConstraintLayout) rootView, etInput, layoutInput, tvTitle,
          vErrorBorder);
    }
    // Reached only by a break, so id holds the first child that was not found. For example, if
    // et_input exists but layout_input does not, the message names layout_input and the last two
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
