/*
 * Wraps the live_card_info layout. bind takes an inflated LinearLayout root, finds three
 * BaseTextView children by id in a fixed order, and stores them with the root. The inflate
 * overloads inflate the layout and pass the result to bind, so both routes make the same checks.
 * The first child that cannot be found stops the search and is named in a NullPointerException.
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

public final class LiveCardInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the very same LinearLayout as rootView, because bind passes the root in for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BaseTextView content;

  @NonNull
  public final BaseTextView time;

  @NonNull
  public final BaseTextView week;

  public LiveCardInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull BaseTextView tvContent, @NonNull BaseTextView tvTime, @NonNull BaseTextView tvWeek) {
    this.rootView = rootView;
    this.container = llRoot;
    this.content = tvContent;
    this.time = tvTime;
    this.week = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCardInfoBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The container is the root itself and not a looked-up child, so it needs no id check. A
      // root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvContent;
      BaseTextView tvContent = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      BaseTextView tvTime = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      BaseTextView tvWeek = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      return new LiveCardInfoBinding((LinearLayout) rootView, llRoot, tvContent, tvTime, tvWeek);
    }
    // Reached only through a break. For example, if tvContent and tvTime are present but tvWeek is
    // absent, id still holds R.id.tvWeek and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
