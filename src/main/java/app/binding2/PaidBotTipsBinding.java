/*
 * Binding for a layout with no children looked up by id: it only holds the LinearLayout root of
 * window_paid_bot_tips. bind therefore performs no lookups and just checks and casts the view it
 * is given.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.miraimind.R;

/**
 * Binding for layout window_paid_bot_tips.
 */
public final class PaidBotTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public PaidBotTipsBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaidBotTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaidBotTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_paid_bot_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaidBotTipsBinding bind(@NonNull View rootView) {
    // Besides a root of the wrong type, this is the only failure. There is no resource id to
    // report, so the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PaidBotTipsBinding((LinearLayout) rootView);
  }
}
