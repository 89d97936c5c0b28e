/*
 * Binds the preference settings screen layout, whose root is a ConstraintLayout with a title bar,
 * back icon, confirm controls and a content frame, to typed fields. Either inflate overload
 * creates the layout and passes its root to bind. bind looks up five children by id in a fixed
 * order, stops at the first one missing and throws a NullPointerException naming it, so a built
 * binding has every view set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class SettingPreferenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout confirmFl;

  @NonNull
  public final FrameLayout flSetPreference;

  @NonNull
  public final ImageView ivBack;

  /**
   * llTitle is a separate ConstraintLayout found by id inside the root, not the root itself,
   * though both share a type.
   */
  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final BaseTextView tvConfirm;

  public SettingPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixAspectRatioFrameLayout confirmFl, @NonNull FrameLayout flSetPreference,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout llTitle,
      @NonNull BaseTextView tvConfirm) {
    this.rootView = rootView;
    this.confirmFl = confirmFl;
    this.flSetPreference = flSetPreference;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root that bind expects; attachment,
    // if asked for, follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPreferenceBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if confirm_fl and flSetPreference exist
      // but ivBack does not, id is R.id.ivBack at the break and the message names ivBack.
      id = R.id.confirm_fl;
      FixAspectRatioFrameLayout confirmFl = ViewBindings.findChildViewById(rootView, id);
      if (confirmFl == null) {
        break missingId;
      }

      id = R.id.flSetPreference;
      FrameLayout flSetPreference = ViewBindings.findChildViewById(rootView, id);
      if (flSetPreference == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llTitle;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BaseTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SettingPreferenceBinding((ConstraintLayout) rootView, confirmFl, flSetPreference,
          ivBack, llTitle, tvConfirm);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
