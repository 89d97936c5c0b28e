/*
 * Binds the fragment_generate_fail layout, whose root is a LinearLayout, and exposes its single
 * BaseTextView child. inflate builds the view tree and hands its root to bind, which looks the
 * child up by id and throws naming it if absent.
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

public final class GenerateFailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseTextView tvFailReason;

  public GenerateFailBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView tvFailReason) {
    this.rootView = rootView;
    this.tvFailReason = tvFailReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than parent; the explicit addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_generate_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateFailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.tvFailReason;
      BaseTextView tvFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailReason == null) {
        break missingId;
      }

      return new GenerateFailBinding((LinearLayout) rootView, tvFailReason);
    }
    // Reached only through the break; getResourceName gives the readable package:type/name form of
    // the missing id for the message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
