/*
 * Binds R.layout.item_preivew_notice, a LinearLayout root with one BaseTextView, into a final
 * field. inflate always ends in bind, which either returns the binding or throws naming the
 * missing id.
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
import com.talvetra.miraimind.R;

public final class PreviewNoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BaseTextView tvContent;

  public PreviewNoticeBinding(@NonNull LinearLayout root, @NonNull BaseTextView tvContent) {
    this.root = root;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreviewNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the item root because attachToRoot is false. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_preivew_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewNoticeBinding bind(@NonNull View rootView) {
    // With a single child, one null check is enough, so no labelled block is used. A missing
    // tv_content throws with that id's resource name.
    int id = R.id.tv_content;
    BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
    if (tvContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if the root element is not a LinearLayout.
    return new PreviewNoticeBinding((LinearLayout) rootView, tvContent);
  }
}
