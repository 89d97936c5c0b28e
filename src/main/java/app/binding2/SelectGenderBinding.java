/*
 * Binds the item_mine_select_gender layout, rooted in a FrameLayout, to final fields: an
 * ImageView, a LinearLayout container, a BaseTextView and the root itself, stored twice. bind
 * finds iv_pic, ll_container and tv_title by id in that order. It throws a NullPointerException
 * naming the first of them that is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class SelectGenderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final LinearLayout container;

  /**
   * Same object as rootView; bind fills it from the root cast rather than from an id lookup.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final BaseTextView title;

  public SelectGenderBinding(@NonNull FrameLayout rootView, @NonNull ImageView picture,
      @NonNull LinearLayout container, @NonNull FrameLayout rootLayout,
      @NonNull BaseTextView title) {
    this.rootView = rootView;
    this.picture = picture;
    this.container = container;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the parent only lends layout params; addView then attaches
    // when asked and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_mine_select_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectGenderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_pic;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This cast runs before tv_title is looked up, so a root that is not a FrameLayout throws
      // ClassCastException even when tv_title is also missing. The cast leaves id unchanged
      // because it is not a lookup.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tv_title;
      BaseTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SelectGenderBinding((FrameLayout) rootView, picture, container, rootLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
