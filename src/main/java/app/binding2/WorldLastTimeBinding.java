/*
 * Binds the item_world_last_time layout: a FixAspectRatioFrameLayout root with two BaseTextView
 * children, tvContent and tvContinue. bind finds both by ID and throws, naming the first one that
 * is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class WorldLastTimeBinding implements ViewBinding {
  @NonNull
  public final FixAspectRatioFrameLayout root;

  @NonNull
  public final BaseTextView tvContent;

  @NonNull
  public final BaseTextView tvContinue;

  public WorldLastTimeBinding(@NonNull FixAspectRatioFrameLayout rootView,
      @NonNull BaseTextView tvContent, @NonNull BaseTextView tvContinue) {
    this.root = rootView;
    this.tvContent = tvContent;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public FixAspectRatioFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WorldLastTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldLastTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root its layout params; the view joins the parent only through
    // the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_world_last_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldLastTimeBinding bind(@NonNull View rootView) {
    int id;
    // tvContent is checked first, so when both children are absent the exception names tvContent.
    missingId: {
      id = R.id.tvContent;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      BaseTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // The root must be a FixAspectRatioFrameLayout, the type getRoot returns, or this cast
      // throws ClassCastException.
      return new WorldLastTimeBinding((FixAspectRatioFrameLayout) rootView, tvContent, tvContinue);
    }
    // Only a break reaches this line; getResourceName gives the readable name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
