/*
 * Binds the messages_item_date_header layout, a LinearLayout root containing a BaseTextView with
 * ID time. bind looks up that one child, then builds the binding. The timestampHeader field and
 * rootView both hold the root view itself.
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

public final class MessagesItemDateHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseTextView time;

  @NonNull
  public final LinearLayout timestampHeader;

  public MessagesItemDateHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView time, @NonNull LinearLayout timestampHeader) {
    this.rootView = rootView;
    this.time = time;
    this.timestampHeader = timestampHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesItemDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesItemDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the call returns the inflated root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.messages_item_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesItemDateHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, if time is absent, the code after the block reports
      // that ID by name in a NullPointerException.
      id = R.id.time;
      BaseTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // timestampHeader is the root, so it is obtained by casting rather than by a child search.
      LinearLayout timestampHeader = (LinearLayout) rootView;

      return new MessagesItemDateHeaderBinding((LinearLayout) rootView, time, timestampHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
