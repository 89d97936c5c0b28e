/*
 * Keeps typed references to the twelve child views of the activity_chat_memo_select layout, plus
 * its FrameLayout root. inflate builds the layout, optionally adds it to a parent, and passes the
 * tree to bind. bind looks up each child by ID in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names that ID. A binding that is returned therefore
 * holds every view, and the constructor only stores what it is given.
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
import com.dd.base.weight.loadmorelist.LoadMoreRecyclerView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class ChatMemoSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, like viewBarBg, so any view class under this ID is accepted and callers
   * get only View methods.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout flayoutBar;

  @NonNull
  public final CustomCroppedImageView ivBg;

  @NonNull
  public final LinearLayout llBottomBg;

  @NonNull
  public final LinearLayout llGenerate;

  /**
   * The view under msg_recycler_view must be a LoadMoreRecyclerView or a subclass of it. Otherwise
   * assigning the result of the generic lookup in bind throws ClassCastException.
   */
  @NonNull
  public final LoadMoreRecyclerView msgRecyclerView;

  @NonNull
  public final BaseTextView tvBalance;

  @NonNull
  public final BaseTextView tvGenerateNum;

  @NonNull
  public final BaseTextView tvName;

  @NonNull
  public final BaseTextView tvSelectMsg;

  @NonNull
  public final View viewBarBg;

  /**
   * Stores the references as they are, with no lookup or checks. Only bind guarantees that each
   * one was actually found in the layout.
   */
  public ChatMemoSelectBinding(@NonNull FrameLayout rootView, @NonNull View bottomBg,
      @NonNull ImageView btnBack, @NonNull FrameLayout flayoutBar,
      @NonNull CustomCroppedImageView ivBg, @NonNull LinearLayout llBottomBg,
      @NonNull LinearLayout llGenerate, @NonNull LoadMoreRecyclerView msgRecyclerView,
      @NonNull BaseTextView tvBalance, @NonNull BaseTextView tvGenerateNum,
      @NonNull BaseTextView tvName, @NonNull BaseTextView tvSelectMsg, @NonNull View viewBarBg) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.btnBack = btnBack;
    this.flayoutBar = flayoutBar;
    this.ivBg = ivBg;
    this.llBottomBg = llBottomBg;
    this.llGenerate = llGenerate;
    this.msgRecyclerView = msgRecyclerView;
    this.tvBalance = tvBalance;
    this.tvGenerateNum = tvGenerateNum;
    this.tvName = tvName;
    this.tvSelectMsg = tvSelectMsg;
    this.viewBarBg = viewBarBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMemoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMemoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout parameters for the root. It is added to the parent
    // below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_memo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMemoSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from bottomBg to view_bar_bg. With twelve required IDs, the
    // first absent one wins. For example, if both tv_name and tv_balance are missing, the message
    // names tv_balance because it is checked first.
    missingId: {
      id = R.id.bottomBg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.flayout_bar;
      FrameLayout flayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (flayoutBar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      CustomCroppedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.llBottomBg;
      LinearLayout llBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBg == null) {
        break missingId;
      }

      id = R.id.llGenerate;
      LinearLayout llGenerate = ViewBindings.findChildViewById(rootView, id);
      if (llGenerate == null) {
        break missingId;
      }

      id = R.id.msg_recycler_view;
      LoadMoreRecyclerView msgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (msgRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      BaseTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvGenerateNum;
      BaseTextView tvGenerateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_select_msg;
      BaseTextView tvSelectMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMsg == null) {
        break missingId;
      }

      id = R.id.view_bar_bg;
      View viewBarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBarBg == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout. A different root type throws
      // ClassCastException here, after all twelve lookups have succeeded.
      return new ChatMemoSelectBinding((FrameLayout) rootView, bottomBg, btnBack, flayoutBar, ivBg,
          llBottomBg, llGenerate, msgRecyclerView, tvBalance, tvGenerateNum, tvName, tvSelectMsg,
          viewBarBg);
    }
    // Reached only through a break, with id set to the missing view's ID. The resource name makes
    // the message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
