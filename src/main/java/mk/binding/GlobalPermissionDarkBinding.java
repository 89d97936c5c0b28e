/*
 * Binds the dialog_global_permission_dark layout: a LinearLayout root and a required HandyTextView
 * with ID tv_content, looked up by bind after inflate. A missing tv_content ends in a
 * NullPointerException that carries its resource name.
 */
package mk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.normelix.mk.business.R;
import com.normelix.mk.business.widget.HandyTextView;

public final class GlobalPermissionDarkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final HandyTextView contentText;

  public GlobalPermissionDarkBinding(@NonNull LinearLayout rootView,
      @NonNull HandyTextView contentText) {
    this.rootLayout = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GlobalPermissionDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalPermissionDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The add below runs only
    // when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_global_permission_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalPermissionDarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      HandyTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a LinearLayout fails with
      // ClassCastException.
      return new GlobalPermissionDarkBinding((LinearLayout) rootView, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
