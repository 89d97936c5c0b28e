/*
 * Wraps the activity_ext_setting layout in a holder of typed references to its root FrameLayout
 * and six child views. The inflate overloads create the tree and hand it to bind. bind searches
 * for the children by id in a fixed order and builds the holder only if each one is found; the
 * first missing id ends the search with an exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ExtSettingActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final FrameLayout titleBarLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseTextView titleText;

  public ExtSettingActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bgLayout, @NonNull FrameLayout titleBarLayout,
      @NonNull ImageView backIcon, @NonNull ImageView shareIcon,
      @NonNull RecyclerView recyclerView, @NonNull BaseTextView titleText) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.titleBarLayout = titleBarLayout;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at inflation; attaching happens below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ext_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtSettingActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.fl_bg;
      LinearLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.fl_title_bar;
      // Each lookup is typed by its local, so a view holding this id but of another class fails
      // with ClassCastException rather than the missing-id message.
      FrameLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself is never looked up by id, only cast, so a root that is not a FrameLayout
      // throws ClassCastException here after all six lookups have passed.
      return new ExtSettingActivityBinding((FrameLayout) rootView, bgLayout, titleBarLayout,
          backIcon, shareIcon, recyclerView, titleText);
    }
    // If fl_bg is found but fl_title_bar is not, id still holds fl_title_bar, the four later views
    // are never searched, and the message names fl_title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
