/*
 * Exposes the dialog_more_role_choose_voice layout as ten public final view references plus its
 * FrameLayout root, among them a RecyclerView, a TabLayout, a ViewPager2 and a CheckBox. Inflation
 * and binding are split: inflate creates the tree under an optional parent, and bind resolves
 * every child by id. A view created elsewhere from the same layout can therefore be bound
 * directly. A holder is returned only when every lookup succeeds.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.google.android.material.tabs.TabLayout;
import com.talvetra.miraimind.R;

public final class DialogMoreRoleChooseVoiceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout autoCheckLl;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout okFl;

  @NonNull
  public final RecyclerView rvRoles;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BaseShapeTextView tvOk;

  @NonNull
  public final BaseTextView tvSelectCharacter;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public DialogMoreRoleChooseVoiceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout autoCheckLl, @NonNull CheckBox checkBox, @NonNull ImageView ivClose,
      @NonNull FrameLayout okFl, @NonNull RecyclerView rvRoles, @NonNull TabLayout tabLayout,
      @NonNull BaseShapeTextView tvOk, @NonNull BaseTextView tvSelectCharacter,
      @NonNull BaseTextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.autoCheckLl = autoCheckLl;
    this.checkBox = checkBox;
    this.ivClose = ivClose;
    this.okFl = okFl;
    this.rvRoles = rvRoles;
    this.tabLayout = tabLayout;
    this.tvOk = tvOk;
    this.tvSelectCharacter = tvSelectCharacter;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreRoleChooseVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreRoleChooseVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is this layout's root, not parent; the
    // optional add below does the attaching.
    View root = inflater.inflate(R.layout.dialog_more_role_choose_voice, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten ids in declaration order and stops at the first absent one, so later ids go
   * unchecked and only that one is reported. Example: auto_check_ll and checkBox are found but
   * iv_close is absent, so id is R.id.iv_close at the break and the message ends with that
   * resource's name.
   */
  @NonNull
  public static DialogMoreRoleChooseVoiceBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.auto_check_ll;
      LinearLayout autoCheckLl = ViewBindings.findChildViewById(rootView, id);
      if (autoCheckLl == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ok_fl;
      FrameLayout okFl = ViewBindings.findChildViewById(rootView, id);
      if (okFl == null) {
        break missingId;
      }

      id = R.id.rv_roles;
      RecyclerView rvRoles = ViewBindings.findChildViewById(rootView, id);
      if (rvRoles == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      BaseShapeTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_select_character;
      BaseTextView tvSelectCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCharacter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every field is non-null here; the cast throws ClassCastException if the layout root is not
      // a FrameLayout.
      return new DialogMoreRoleChooseVoiceBinding((FrameLayout) rootView, autoCheckLl, checkBox,
          ivClose, okFl, rvRoles, tabLayout, tvOk, tvSelectCharacter, tvTitle, viewPager);
    }
    // Reached only through a break; getResourceName converts the numeric id into its readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly instead of returning null keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
