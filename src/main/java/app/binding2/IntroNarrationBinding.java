/*
 * Binds the root FrameLayout of R.layout.item_intro_narration and its single tv_content text view.
 * inflate inflates the layout without attaching it and passes the root to bind, which finds
 * tv_content by id or throws.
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

public final class IntroNarrationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BaseTextView tvContent;

  public IntroNarrationBinding(@NonNull FrameLayout rootView, @NonNull BaseTextView tvContent) {
    this.root = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static IntroNarrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false keeps its layout params; attaching happens just below,
    // and only with a non-null parent.
    View root = inflater.inflate(R.layout.item_intro_narration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroNarrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new IntroNarrationBinding((FrameLayout) rootView, tvContent);
    }
    // tv_content is the only lookup, so a failure here always reports R.id.tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
