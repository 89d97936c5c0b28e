/*
 * Binds a layout whose RelativeLayout root holds two text views, tvTitle and tvTitleBold, to typed
 * fields. inflate builds the layout and hands the root to bind. bind looks up both views by id and
 * throws, using the missing view's resource name, if either is absent.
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

public final class SelectVoiceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Both titles are required; tv_title is checked first, so it is the one reported when both are
   * missing.
   */
  @NonNull
  public final BaseTextView tvTitleBold;

  public SelectVoiceBinding(@NonNull RelativeLayout rootView, @NonNull BaseTextView tvTitle,
      @NonNull BaseTextView tvTitleBold) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTitleBold = tvTitleBold;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the returned view is the
    // layout root; attaching, if asked for, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.tablelayout_item_select_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectVoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_bold;
      BaseTextView tvTitleBold = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBold == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a RelativeLayout
      // fails with ClassCastException here.
      return new SelectVoiceBinding((RelativeLayout) rootView, tvTitle, tvTitleBold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
