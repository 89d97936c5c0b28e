/*
 * Gives typed access to the item_bot_info_intro layout: a FrameLayout root holding a LinearLayout
 * and a BaseTextView. Both inflate overloads build the view tree and pass it to bind, which looks
 * up each child by id and either returns a holder with every field set or throws.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class BotInfoIntroBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llSegmentContainer;

  @NonNull
  public final BaseTextView tvTitle;

  public BotInfoIntroBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llSegmentContainer,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.llSegmentContainer = llSegmentContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static BotInfoIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotInfoIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater's return value as the inflated root rather than parent,
    // so bind receives the FrameLayout; parent is still used to build layout params.
    View root = inflater.inflate(R.layout.item_bot_info_intro, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotInfoIntroBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_segment_container;
      LinearLayout llSegmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSegmentContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; a different root type throws
      // ClassCastException here, after both children were found.
      return new BotInfoIntroBinding((FrameLayout) rootView, llSegmentContainer, tvTitle);
    }
    // id still holds the last id tried: if ll_segment_container exists but tv_title does not, the
    // message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
