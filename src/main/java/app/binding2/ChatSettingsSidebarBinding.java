/*
 * Binds the settings sidebar layout: a FrameLayout root with a panel, two RecyclerView lists, a
 * reset row with title and description texts, two section labels and a dim view. inflate creates
 * the tree and passes it to bind. bind fetches the nine child views by id and stops at the first
 * one it cannot find, throwing a NullPointerException that carries that id's resource name.
 * Otherwise it returns a binding whose final fields point at the found views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;

/**
 * ViewBinding for {@link R.layout#fragment_chat_settings_sidebar}
 */
public final class ChatSettingsSidebarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeLinearLayout panelLayout;

  @NonNull
  public final RecyclerView currentSettingsList;

  @NonNull
  public final LinearLayout resetLayout;

  @NonNull
  public final BaseTextView resetDesc;

  @NonNull
  public final BaseTextView resetTitle;

  @NonNull
  public final RecyclerView globalSettingsList;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View dimView;

  @NonNull
  public final BaseTextView currentSectionLabel;

  @NonNull
  public final BaseTextView globalSectionLabel;

  /**
   * Parameter order differs from field order: the reset layout comes before the lists, and the
   * labels before dimView. bind passes arguments in this parameter order. Several parameters share
   * a type, so a swap would still compile; reordering either side must keep them matched.
   */
  public ChatSettingsSidebarBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeLinearLayout panelLayout, @NonNull LinearLayout resetLayout,
      @NonNull RecyclerView currentSettingsList, @NonNull RecyclerView globalSettingsList,
      @NonNull BaseTextView resetDesc, @NonNull BaseTextView resetTitle,
      @NonNull BaseTextView currentSectionLabel, @NonNull BaseTextView globalSectionLabel,
      @NonNull View dimView) {
    this.rootView = rootView;
    this.panelLayout = panelLayout;
    this.currentSettingsList = currentSettingsList;
    this.resetLayout = resetLayout;
    this.resetDesc = resetDesc;
    this.resetTitle = resetTitle;
    this.globalSettingsList = globalSettingsList;
    this.dimView = dimView;
    this.currentSectionLabel = currentSectionLabel;
    this.globalSectionLabel = globalSectionLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSettingsSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSettingsSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so the returned root is the inflated FrameLayout,
    // not the parent, while the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_chat_settings_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSettingsSidebarBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order here follows the id names, not the field order; the first null breaks out with
    // id left at that view's id.
    missingId: {
      id = R.id.ll_panel;
      ShapeLinearLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.ll_reset;
      LinearLayout resetLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.rv_current_settings;
      RecyclerView currentSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (currentSettingsList == null) {
        break missingId;
      }

      id = R.id.rv_global_settings;
      RecyclerView globalSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (globalSettingsList == null) {
        break missingId;
      }

      id = R.id.tv_reset_desc;
      BaseTextView resetDesc = ViewBindings.findChildViewById(rootView, id);
      if (resetDesc == null) {
        break missingId;
      }

      id = R.id.tv_reset_title;
      BaseTextView resetTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetTitle == null) {
        break missingId;
      }

      id = R.id.tv_section_current;
      BaseTextView currentSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentSectionLabel == null) {
        break missingId;
      }

      id = R.id.tv_section_global;
      BaseTextView globalSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (globalSectionLabel == null) {
        break missingId;
      }

      id = R.id.view_dim;
      View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

      // Argument order matches the constructor parameters, not the field declarations.
      return new ChatSettingsSidebarBinding((FrameLayout) rootView, panelLayout, resetLayout,
          currentSettingsList, globalSettingsList, resetDesc, resetTitle, currentSectionLabel,
          globalSectionLabel, dimView);
    }
    // Reached only through a break; the message ends with the resource name of the id that found
    // nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
