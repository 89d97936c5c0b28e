/*
 * Binds fragment_mk_inner_module_container, a layout with a ConstraintLayout root and one required
 * MKWebViewWrapper child with ID mk_web_wrapper. inflate inflates without attaching, optionally
 * adds the root to the parent, and passes it to bind. bind fails with a NullPointerException
 * naming mk_web_wrapper if that child is missing.
 */
package mk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.normelix.mk.business.R;
import com.normelix.mk.business.ui.MKWebViewWrapper;

public final class InnerModuleContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout innerContainer;

  @NonNull
  public final MKWebViewWrapper webViewWrapper;

  public InnerModuleContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout innerContainer, @NonNull MKWebViewWrapper webViewWrapper) {
    this.rootLayout = rootView;
    this.innerContainer = innerContainer;
    this.webViewWrapper = webViewWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static InnerModuleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InnerModuleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mk_inner_module_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InnerModuleContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // innerContainer is the root itself, so innerContainer and rootLayout hold the same object.
      // id is not set yet, which is allowed because no break can happen before its next
      // assignment.
      ConstraintLayout innerContainer = (ConstraintLayout) rootView;

      id = R.id.mk_web_wrapper;
      MKWebViewWrapper webViewWrapper = rootView.findViewById(id);
      if (webViewWrapper == null) {
        break missingId;
      }

      // rootView is cast again for the constructor; because it is the same object, both casts
      // succeed or fail together.
      return new InnerModuleContainerBinding((ConstraintLayout) rootView, innerContainer,
          webViewWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
