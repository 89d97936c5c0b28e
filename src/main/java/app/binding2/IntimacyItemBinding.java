/*
 * Binds the item_intimacy layout to a background image and two text views, one for content and one
 * for a title. inflate creates the tree and then calls bind. bind looks up the three required
 * children beneath the root in order and throws on the first absent one.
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
import com.talvetra.miraimind.R;
import com.talvetra.momo.android.view.RoundCornerImageView;

public final class IntimacyItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView bg;

  @NonNull
  public final BaseTextView content;

  @NonNull
  public final BaseTextView title;

  /**
   * ivBg is the only RoundCornerImageView, but tvContent and tvTitle are both BaseTextView. Their
   * order must match the order in bind's call, or the content and title fields are swapped.
   */
  public IntimacyItemBinding(@NonNull FrameLayout rootView, @NonNull RoundCornerImageView ivBg,
      @NonNull BaseTextView tvContent, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.bg = ivBg;
    this.content = tvContent;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntimacyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntimacyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so the inflated root, not parent, is returned. Attaching is done
    // below only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_intimacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntimacyItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order iv_bg, tv_content, tv_title, and the first null stops the search
      // with id still holding that id.
      id = R.id.iv_bg;
      RoundCornerImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new IntimacyItemBinding((FrameLayout) rootView, ivBg, tvContent, tvTitle);
    }
    // Builds the message from the full resource name of the failing id rather than from the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
