/*
 * Binds the fragment_character_tag layout, whose root is a LinearLayout, to four child views: a
 * FixAspectRatioFrameLayout, a ProgressBar, a RecyclerView and a LargerSizeTextView. Both inflate
 * overloads end in bind, so any holder a caller gets from them has every field filled. A layout
 * lacking one of these ids fails at bind time with a NullPointerException naming that id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.LargerSizeTextView;
import com.talvetra.miraimind.R;

public final class CharacterTagFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout confirmFl;

  @NonNull
  public final ProgressBar pbTagLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LargerSizeTextView tvConfirm;

  public CharacterTagFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FixAspectRatioFrameLayout confirmFl, @NonNull ProgressBar pbTagLoading,
      @NonNull RecyclerView recyclerView, @NonNull LargerSizeTextView tvConfirm) {
    this.rootView = rootView;
    this.confirmFl = confirmFl;
    this.pbTagLoading = pbTagLoading;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CharacterTagFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CharacterTagFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, and the view is added by hand below.
    // This way the inflater returns the layout's own root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.fragment_character_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharacterTagFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, then breaks out of this block on null. The
    // code after the block therefore reports the id that was not found. Lookups run in field order
    // and stop at the first miss.
    missingId: {
      id = R.id.confirm_fl;
      FixAspectRatioFrameLayout confirmFl = ViewBindings.findChildViewById(rootView, id);
      if (confirmFl == null) {
        break missingId;
      }

      id = R.id.pb_tag_loading;
      ProgressBar pbTagLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbTagLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      LargerSizeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new CharacterTagFragmentBinding((LinearLayout) rootView, confirmFl, pbTagLoading,
          recyclerView, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
