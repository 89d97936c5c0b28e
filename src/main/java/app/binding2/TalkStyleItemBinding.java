/*
 * Wraps the tablelayout_item_talk_style layout, a RelativeLayout root holding two BaseTextView
 * children, tv_title and tv_title_bold. bind finds both by id and keeps them with the root in
 * final fields. The inflate overloads inflate the layout and call bind, so either route makes the
 * same checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class TalkStyleItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BaseTextView title;

  @NonNull
  public final BaseTextView titleBold;

  public TalkStyleItemBinding(@NonNull RelativeLayout rootView, @NonNull BaseTextView title,
      @NonNull BaseTextView titleBold) {
    this.rootView = rootView;
    this.title = title;
    this.titleBold = titleBold;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the item root and not the parent, which bind
    // needs. Attaching then happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.tablelayout_item_talk_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkStyleItemBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_title;
      BaseTextView title = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Looked up only after tv_title is found, so when both are missing the exception names
      // tv_title.
      id = R.id.tv_title_bold;
      BaseTextView titleBold = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleBold == null) {
        break missingId;
      }

      // Reached only once both lookups succeed. The RelativeLayout cast is the last check, so a
      // root of another type throws ClassCastException and not the missing-view exception.
      return new TalkStyleItemBinding((RelativeLayout) rootView, title, titleBold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
