/*
 * Inflates or wraps the family input panel layout and exposes its LinearLayout root plus twelve
 * views as final fields. Both inflate overloads hand the inflated view to bind, which looks up
 * eleven children by ID in a fixed order inside a labeled block. A missing child breaks out of the
 * block with its ID still held in id, so the single throw after the block reports that ID.
 * viewInput is not looked up; it is the root view itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

/**
 * View Binding for view_family_input_panel.xml
 */
public final class FamilyInputPanelBinding implements ViewBinding {
  /**
   * Same LinearLayout instance as viewInput, since both come from the view passed to bind.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText inputChatEt;

  @NonNull
  public final RelativeLayout inputHeart;

  @NonNull
  public final AppCompatImageView ivInputBtnSend;

  @NonNull
  public final AppCompatImageView ivInputEmotion;

  @NonNull
  public final RelativeLayout pannel;

  @NonNull
  public final RelativeLayout relaOne;

  @NonNull
  public final RelativeLayout rlSendGift;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final RelativeLayout sendPic;

  @NonNull
  public final ImageView video;

  /**
   * Refers to the root view rather than a child, so changes made through it apply to the whole
   * panel.
   */
  @NonNull
  public final LinearLayout viewInput;

  @NonNull
  public final ImageView voice;

  /**
   * Stores the views exactly as given without checking them; bind is where their presence in the
   * layout is verified.
   */
  public FamilyInputPanelBinding(@NonNull LinearLayout rootView, @NonNull EditText inputChatEt,
      @NonNull RelativeLayout inputHeart, @NonNull AppCompatImageView ivInputBtnSend,
      @NonNull AppCompatImageView ivInputEmotion, @NonNull RelativeLayout pannel,
      @NonNull RelativeLayout relaOne, @NonNull RelativeLayout rlSendGift,
      @NonNull RelativeLayout rlVideo, @NonNull RelativeLayout sendPic, @NonNull ImageView video,
      @NonNull LinearLayout viewInput, @NonNull ImageView voice) {
    this.root = rootView;
    this.inputChatEt = inputChatEt;
    this.inputHeart = inputHeart;
    this.ivInputBtnSend = ivInputBtnSend;
    this.ivInputEmotion = ivInputEmotion;
    this.pannel = pannel;
    this.relaOne = relaOne;
    this.rlSendGift = rlSendGift;
    this.rlVideo = rlVideo;
    this.sendPic = sendPic;
    this.video = video;
    this.viewInput = viewInput;
    this.voice = voice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FamilyInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root from its XML attributes;
    // attaching is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_family_input_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyInputPanelBinding bind(@NonNull View rootView) {
    // Not initialized here; every break follows an assignment, so id holds the failed lookup's ID
    // whenever the throw after the block runs.
    int id;
    missingId: {
      id = R.id.input_chat_et;
      EditText inputChatEt = ViewBindings.findChildViewById(rootView, id);
      if (inputChatEt == null) {
        break missingId;
      }

      id = R.id.input_heart;
      RelativeLayout inputHeart = ViewBindings.findChildViewById(rootView, id);
      if (inputHeart == null) {
        break missingId;
      }

      id = R.id.iv_input_btn_send;
      AppCompatImageView ivInputBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (ivInputBtnSend == null) {
        break missingId;
      }

      id = R.id.iv_input_emotion;
      AppCompatImageView ivInputEmotion = ViewBindings.findChildViewById(rootView, id);
      if (ivInputEmotion == null) {
        break missingId;
      }

      id = R.id.pannel;
      RelativeLayout pannel = ViewBindings.findChildViewById(rootView, id);
      if (pannel == null) {
        break missingId;
      }

      id = R.id.rela_one;
      RelativeLayout relaOne = ViewBindings.findChildViewById(rootView, id);
      if (relaOne == null) {
        break missingId;
      }

      id = R.id.rl_send_gift;
      RelativeLayout rlSendGift = ViewBindings.findChildViewById(rootView, id);
      if (rlSendGift == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.send_pic;
      RelativeLayout sendPic = ViewBindings.findChildViewById(rootView, id);
      if (sendPic == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // findChildViewById looks only at descendants, so the root's own ID cannot be found that
      // way; the root is cast instead, which throws ClassCastException if the layout root is not a
      // LinearLayout.
      LinearLayout viewInput = (LinearLayout) rootView;

      id = R.id.voice;
      ImageView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView and viewInput are passed as the
      // same object.
      return new FamilyInputPanelBinding((LinearLayout) rootView, inputChatEt, inputHeart,
          ivInputBtnSend, ivInputEmotion, pannel, relaOne, rlSendGift, rlVideo, sendPic, video,
          viewInput, voice);
    }
    // Reached only through a break; if pannel and video were both absent, the message names pannel
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
