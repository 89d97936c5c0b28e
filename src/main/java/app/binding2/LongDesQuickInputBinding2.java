/*
 * Gives typed access to R.layout.item_long_des_quick_input, whose root is a
 * FixAspectRatioFrameLayout with one required title text. inflate builds the tree and calls bind,
 * which finds that text by id and throws if it is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class LongDesQuickInputBinding2 implements ViewBinding {
  @NonNull
  public final FixAspectRatioFrameLayout root;

  @NonNull
  public final BaseTextView quickInputTitleText;

  public LongDesQuickInputBinding2(@NonNull FixAspectRatioFrameLayout rootView,
      @NonNull BaseTextView tvQuickInputTitle) {
    this.root = rootView;
    this.quickInputTitleText = tvQuickInputTitle;
  }

  @Override
  @NonNull
  public FixAspectRatioFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LongDesQuickInputBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongDesQuickInputBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_long_des_quick_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongDesQuickInputBinding2 bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is needed, and the missing case throws right
    // here with the id's resource name.
    int id = R.id.tvQuickInputTitle;
      BaseTextView tvQuickInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickInputTitle == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

    // The cast assumes the root is a FixAspectRatioFrameLayout; any other root type throws
    // ClassCastException.
    return new LongDesQuickInputBinding2((FixAspectRatioFrameLayout) rootView,
        tvQuickInputTitle);
  }
}
