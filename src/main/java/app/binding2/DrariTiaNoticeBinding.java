/*
 * Binds the root FrameLayout of R.layout.view_ai_writer_notice and its single tips text view.
 * inflate inflates the layout without attaching it and hands the root to bind, which finds tips by
 * id or throws.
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

public final class DrariTiaNoticeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BaseTextView tips;

  public DrariTiaNoticeBinding(@NonNull FrameLayout rootView, @NonNull BaseTextView tips) {
    this.root = rootView;
    this.tips = tips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DrariTiaNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrariTiaNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.view_ai_writer_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrariTiaNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tips;
      BaseTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new DrariTiaNoticeBinding((FrameLayout) rootView, tips);
    }
    // Only the tips lookup can break out, so this message always names R.id.tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
