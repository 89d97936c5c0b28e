/*
 * Holds typed references to the two required text views of R.layout.activity_debug under a
 * LinearLayout root. inflate builds the view tree and passes it to bind, which looks up each child
 * by id and either returns a binding or throws an exception naming the first id it could not find.
 * Apart from these references the instance holds no state, and every field is fixed once it is
 * constructed.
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

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BaseTextView tvChangeHost;

  @NonNull
  public final BaseTextView tvUserInfo;

  public ActivityDebugBinding(@NonNull LinearLayout root, @NonNull BaseTextView tvChangeHost,
      @NonNull BaseTextView tvUserInfo) {
    this.root = root;
    this.tvChangeHost = tvChangeHost;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards lets the parent resolve
    // layout params while this method decides on attaching. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_change_host;
      BaseTextView tvChangeHost = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangeHost == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      BaseTextView tvUserInfo = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      return new ActivityDebugBinding((LinearLayout) rootView, tvChangeHost, tvUserInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
