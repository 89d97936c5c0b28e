/*
 * Gives typed access to the fragment_choose_voice layout: a FrameLayout root with ten required
 * children, namely two LinearLayouts, a CheckBox, two ImageViews, a FrameLayout, a TabLayout, a
 * ViewPager2 and two text views. Callers either inflate through one of the inflate overloads or
 * hand an existing tree to bind. Both paths end in bind, which returns only when every listed id
 * is found below the root. Otherwise it throws and names the first missing id. Every field is
 * final and set once in the constructor, so a holder never changes which views it points to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.google.android.material.tabs.TabLayout;
import com.talvetra.miraimind.R;

public final class ChooseVoiceFragmentBinding implements ViewBinding {
  /**
   * The same object that getRoot returns; bind fills it by casting the view it was given.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout autoCheckLl;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final FrameLayout okFl;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BaseShapeTextView tvOk;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public ChooseVoiceFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout autoCheckLl, @NonNull CheckBox checkBox, @NonNull ImageView ivClose,
      @NonNull ImageView ivShare, @NonNull LinearLayout llTitleBar, @NonNull FrameLayout okFl,
      @NonNull TabLayout tabLayout, @NonNull BaseShapeTextView tvOk,
      @NonNull BaseTextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.autoCheckLl = autoCheckLl;
    this.checkBox = checkBox;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.llTitleBar = llTitleBar;
    this.okFl = okFl;
    this.tabLayout = tabLayout;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ChooseVoiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseVoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated FrameLayout instead of
    // parent. Attaching happens in the next step, and only when asked.
    View root = inflater.inflate(R.layout.fragment_choose_voice, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseVoiceFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this fixed order. When several ids are absent, only the earliest one in the
      // sequence is reported, and the views after it are never searched.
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

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.ok_fl;
      FrameLayout okFl = ViewBindings.findChildViewById(rootView, id);
      if (okFl == null) {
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

      // Reached only after all ten lookups succeed. The cast then requires the root to be a
      // FrameLayout.
      return new ChooseVoiceFragmentBinding((FrameLayout) rootView, autoCheckLl, checkBox, ivClose,
          ivShare, llTitleBar, okFl, tabLayout, tvOk, tvTitle, viewPager);
    }
    // Example: auto_check_ll, checkBox and iv_close are found, but iv_share is absent. id then
    // equals R.id.iv_share, and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
