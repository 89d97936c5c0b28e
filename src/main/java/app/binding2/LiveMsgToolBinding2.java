/*
 * Binds a small layout of the view_live_msg_tool resource: an AppCompatImageView icon and a
 * BaseTextView toolName under a LinearLayout root. inflate creates the layout and bind finds both
 * children by ID, throwing if either is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class LiveMsgToolBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final BaseTextView toolName;

  public LiveMsgToolBinding2(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull BaseTextView toolName) {
    this.root = rootView;
    this.icon = icon;
    this.toolName = toolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveMsgToolBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMsgToolBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it afterwards, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_live_msg_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMsgToolBinding2 bind(@NonNull View rootView) {
    int id;
    // icon is looked up first, so if both children are absent the message names icon; if only
    // tool_name is absent, id has already moved on and the message names tool_name.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tool_name;
      BaseTextView toolName = ViewBindings.findChildViewById(rootView, id);
      if (toolName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LiveMsgToolBinding2((LinearLayout) rootView, icon, toolName);
    }
    // getResourceName turns whichever ID failed into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
