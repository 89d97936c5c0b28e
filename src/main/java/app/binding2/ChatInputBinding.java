/*
 * Wraps the views of the fragment_chat_input layout, whose root is a ConstraintLayout, in 27 typed
 * child fields plus rootView. inflate creates the view tree and hands its root to bind. bind
 * resolves each child by id in the same order the fields are declared and passes them all to the
 * constructor. If any id has no match, bind stops at the first such id and throws a
 * NullPointerException naming it. The fields are final and set once, so a binding keeps pointing
 * at the tree it was built from; a new tree needs a new inflate or bind call.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.talvetra.miraimind.R;

public final class ChatInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnOpenPanel;

  /**
   * Uses a view class from com.dd.base.weight rather than a platform layout. If the layout put a
   * plain FrameLayout under this id, the typed lookup in bind would fail with a
   * ClassCastException.
   */
  @NonNull
  public final FixAspectRatioFrameLayout btnOpenPanelBg;

  /**
   * Typed as plain View, as are panelRoot, vInputRedStroke and vShadow, so the layout may use any
   * view class for these ids without breaking bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etInput;

  /**
   * Has its own id and is looked up like any other child, unlike rootView, which is simply the
   * view handed to bind; the two fields are filled from different sources.
   */
  @NonNull
  public final ConstraintLayout flInputContainer;

  @NonNull
  public final FrameLayout flReplyTips;

  @NonNull
  public final FixAspectRatioFrameLayout flVoiceChat;

  @NonNull
  public final HorizontalScrollView flayoutFun;

  @NonNull
  public final LinearLayout flayoutFunLl;

  @NonNull
  public final FrameLayout flayoutPanelContainer;

  @NonNull
  public final FrameLayout flayoutTipsContainer;

  @NonNull
  public final ImageView ivBracket;

  @NonNull
  public final ImageView ivCancelMessageEdit;

  @NonNull
  public final ImageView ivChatInputMore;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final ImageView ivVoiceChat;

  @NonNull
  public final LinearLayout llMessageEditBanner;

  @NonNull
  public final LinearLayout llMessageEditPill;

  @NonNull
  public final LinearLayout llayoutEdit;

  @NonNull
  public final LinearLayout llayoutEditAll;

  @NonNull
  public final FixAspectRatioLinearLayout llayoutEdittext;

  @NonNull
  public final LinearLayout llayoutInput;

  @NonNull
  public final View panelRoot;

  @NonNull
  public final ShapeView redView;

  @NonNull
  public final BaseTextView tvMessageEditLabel;

  @NonNull
  public final View vInputRedStroke;

  @NonNull
  public final View vShadow;

  /**
   * Stores the views as given and performs no checks itself, so any caller other than bind must
   * supply the right non-null views in this exact order. The five ImageView parameters sit in a
   * row, so swapped arguments still compile but bind the wrong views.
   */
  public ChatInputBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnOpenPanel,
      @NonNull FixAspectRatioFrameLayout btnOpenPanelBg, @NonNull View divider,
      @NonNull EditText etInput, @NonNull ConstraintLayout flInputContainer,
      @NonNull FrameLayout flReplyTips, @NonNull FixAspectRatioFrameLayout flVoiceChat,
      @NonNull HorizontalScrollView flayoutFun, @NonNull LinearLayout flayoutFunLl,
      @NonNull FrameLayout flayoutPanelContainer, @NonNull FrameLayout flayoutTipsContainer,
      @NonNull ImageView ivBracket, @NonNull ImageView ivCancelMessageEdit,
      @NonNull ImageView ivChatInputMore, @NonNull ImageView ivTips, @NonNull ImageView ivVoiceChat,
      @NonNull LinearLayout llMessageEditBanner, @NonNull LinearLayout llMessageEditPill,
      @NonNull LinearLayout llayoutEdit, @NonNull LinearLayout llayoutEditAll,
      @NonNull FixAspectRatioLinearLayout llayoutEdittext, @NonNull LinearLayout llayoutInput,
      @NonNull View panelRoot, @NonNull ShapeView redView,
      @NonNull BaseTextView tvMessageEditLabel, @NonNull View vInputRedStroke,
      @NonNull View vShadow) {
    this.rootView = rootView;
    this.btnOpenPanel = btnOpenPanel;
    this.btnOpenPanelBg = btnOpenPanelBg;
    this.divider = divider;
    this.etInput = etInput;
    this.flInputContainer = flInputContainer;
    this.flReplyTips = flReplyTips;
    this.flVoiceChat = flVoiceChat;
    this.flayoutFun = flayoutFun;
    this.flayoutFunLl = flayoutFunLl;
    this.flayoutPanelContainer = flayoutPanelContainer;
    this.flayoutTipsContainer = flayoutTipsContainer;
    this.ivBracket = ivBracket;
    this.ivCancelMessageEdit = ivCancelMessageEdit;
    this.ivChatInputMore = ivChatInputMore;
    this.ivTips = ivTips;
    this.ivVoiceChat = ivVoiceChat;
    this.llMessageEditBanner = llMessageEditBanner;
    this.llMessageEditPill = llMessageEditPill;
    this.llayoutEdit = llayoutEdit;
    this.llayoutEditAll = llayoutEditAll;
    this.llayoutEdittext = llayoutEdittext;
    this.llayoutInput = llayoutInput;
    this.panelRoot = panelRoot;
    this.redView = redView;
    this.tvMessageEditLabel = tvMessageEditLabel;
    this.vInputRedStroke = vInputRedStroke;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has nothing to create layout params from, so the root's
    // layout_ attributes in the XML are not applied until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflating with attach true would return parent instead
    // of the new root, and bind would then search the wrong view. Passing parent still lets layout
    // params be created for it.
    View root = inflater.inflate(R.layout.fragment_chat_input, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for all 27 lookups. Any null result breaks out with
    // id still set to the lookup that failed, and the code after the block turns that id into the
    // error message.
    missingId: {
      // Resource names mix snake_case and camelCase. The exception shows the resource name, such
      // as btn_open_panel, not the field name btnOpenPanel, so search the layout by that name.
      id = R.id.btn_open_panel;
      FrameLayout btnOpenPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenPanel == null) {
        break missingId;
      }

      id = R.id.btn_open_panel_bg;
      FixAspectRatioFrameLayout btnOpenPanelBg = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenPanelBg == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etInput;
      // Assigning the result to EditText checks the found view's class. If this id belongs to a
      // view of another class, this line throws ClassCastException rather than the missing-view
      // NullPointerException below.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_input_container;
      ConstraintLayout flInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (flInputContainer == null) {
        break missingId;
      }

      id = R.id.flReplyTips;
      FrameLayout flReplyTips = ViewBindings.findChildViewById(rootView, id);
      if (flReplyTips == null) {
        break missingId;
      }

      id = R.id.flVoiceChat;
      FixAspectRatioFrameLayout flVoiceChat = ViewBindings.findChildViewById(rootView, id);
      if (flVoiceChat == null) {
        break missingId;
      }

      id = R.id.flayout_fun;
      HorizontalScrollView flayoutFun = ViewBindings.findChildViewById(rootView, id);
      if (flayoutFun == null) {
        break missingId;
      }

      id = R.id.flayout_fun_ll;
      LinearLayout flayoutFunLl = ViewBindings.findChildViewById(rootView, id);
      if (flayoutFunLl == null) {
        break missingId;
      }

      id = R.id.flayout_panel_container;
      FrameLayout flayoutPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (flayoutPanelContainer == null) {
        break missingId;
      }

      id = R.id.flayout_tips_container;
      FrameLayout flayoutTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flayoutTipsContainer == null) {
        break missingId;
      }

      id = R.id.ivBracket;
      ImageView ivBracket = ViewBindings.findChildViewById(rootView, id);
      if (ivBracket == null) {
        break missingId;
      }

      id = R.id.iv_cancel_message_edit;
      ImageView ivCancelMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelMessageEdit == null) {
        break missingId;
      }

      id = R.id.iv_chat_input_more;
      ImageView ivChatInputMore = ViewBindings.findChildViewById(rootView, id);
      if (ivChatInputMore == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.iv_voice_chat;
      ImageView ivVoiceChat = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceChat == null) {
        break missingId;
      }

      id = R.id.ll_message_edit_banner;
      LinearLayout llMessageEditBanner = ViewBindings.findChildViewById(rootView, id);
      if (llMessageEditBanner == null) {
        break missingId;
      }

      id = R.id.ll_message_edit_pill;
      LinearLayout llMessageEditPill = ViewBindings.findChildViewById(rootView, id);
      if (llMessageEditPill == null) {
        break missingId;
      }

      id = R.id.llayout_edit;
      LinearLayout llayoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (llayoutEdit == null) {
        break missingId;
      }

      id = R.id.llayout_edit_all;
      LinearLayout llayoutEditAll = ViewBindings.findChildViewById(rootView, id);
      if (llayoutEditAll == null) {
        break missingId;
      }

      id = R.id.llayout_edittext;
      FixAspectRatioLinearLayout llayoutEdittext = ViewBindings.findChildViewById(rootView, id);
      if (llayoutEdittext == null) {
        break missingId;
      }

      id = R.id.llayout_input;
      LinearLayout llayoutInput = ViewBindings.findChildViewById(rootView, id);
      if (llayoutInput == null) {
        break missingId;
      }

      id = R.id.panel_root;
      View panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }

      id = R.id.redView;
      ShapeView redView = ViewBindings.findChildViewById(rootView, id);
      if (redView == null) {
        break missingId;
      }

      id = R.id.tv_message_edit_label;
      BaseTextView tvMessageEditLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageEditLabel == null) {
        break missingId;
      }

      id = R.id.vInputRedStroke;
      View vInputRedStroke = ViewBindings.findChildViewById(rootView, id);
      if (vInputRedStroke == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the cast then requires the layout root itself
      // to be a ConstraintLayout.
      return new ChatInputBinding((ConstraintLayout) rootView, btnOpenPanel, btnOpenPanelBg,
          divider, etInput, flInputContainer, flReplyTips, flVoiceChat, flayoutFun, flayoutFunLl,
          flayoutPanelContainer, flayoutTipsContainer, ivBracket, ivCancelMessageEdit,
          ivChatInputMore, ivTips, ivVoiceChat, llMessageEditBanner, llMessageEditPill, llayoutEdit,
          llayoutEditAll, llayoutEdittext, llayoutInput, panelRoot, redView, tvMessageEditLabel,
          vInputRedStroke, vShadow);
    }
    // Example: if the first 12 lookups succeed and iv_cancel_message_edit is absent, id still
    // holds R.id.iv_cancel_message_edit. getResourceName then yields a name of the form
    // package:id/iv_cancel_message_edit, and the remaining 14 lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
