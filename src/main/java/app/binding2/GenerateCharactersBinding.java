/*
 * Binds the fragment_generate_characters layout to fifteen typed child references under a
 * FrameLayout root. These include five FreeScrollEditText inputs, image views including a
 * CustomCroppedImageView, a LabelsView, a ScrollView and several BaseTextView items. inflate
 * builds the tree and delegates to bind, which resolves each child by id in one pass and
 * constructs the holder only if all fifteen exist; otherwise it throws with the first missing id.
 * The references are final, so a holder always reflects the one tree it was bound to.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FreeScrollEditText;
import com.donkingliang.labels.LabelsView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class GenerateCharactersBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FreeScrollEditText etInputGreeting;

  @NonNull
  public final FreeScrollEditText etInputIntro;

  @NonNull
  public final FreeScrollEditText etInputLongIntro;

  @NonNull
  public final FreeScrollEditText etInputName;

  @NonNull
  public final FreeScrollEditText etInputPrologue;

  @NonNull
  public final FrameLayout flDialogue;

  @NonNull
  public final CustomCroppedImageView ivAvatar;

  @NonNull
  public final ImageView ivDialogue;

  @NonNull
  public final LabelsView labelView;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final BaseTextView tvAddTag;

  @NonNull
  public final BaseTextView tvAllCreate;

  @NonNull
  public final BaseTextView tvBack;

  @NonNull
  public final BaseTextView tvDialogue;

  @NonNull
  public final BaseTextView tvOk;

  public GenerateCharactersBinding(@NonNull FrameLayout rootView,
      @NonNull FreeScrollEditText etInputGreeting, @NonNull FreeScrollEditText etInputIntro,
      @NonNull FreeScrollEditText etInputLongIntro, @NonNull FreeScrollEditText etInputName,
      @NonNull FreeScrollEditText etInputPrologue, @NonNull FrameLayout flDialogue,
      @NonNull CustomCroppedImageView ivAvatar, @NonNull ImageView ivDialogue,
      @NonNull LabelsView labelView, @NonNull ScrollView scrollview, @NonNull BaseTextView tvAddTag,
      @NonNull BaseTextView tvAllCreate, @NonNull BaseTextView tvBack,
      @NonNull BaseTextView tvDialogue, @NonNull BaseTextView tvOk) {
    this.rootView = rootView;
    this.etInputGreeting = etInputGreeting;
    this.etInputIntro = etInputIntro;
    this.etInputLongIntro = etInputLongIntro;
    this.etInputName = etInputName;
    this.etInputPrologue = etInputPrologue;
    this.flDialogue = flDialogue;
    this.ivAvatar = ivAvatar;
    this.ivDialogue = ivDialogue;
    this.labelView = labelView;
    this.scrollview = scrollview;
    this.tvAddTag = tvAddTag;
    this.tvAllCreate = tvAllCreate;
    this.tvBack = tvBack;
    this.tvDialogue = tvDialogue;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout captured at bind time, typed narrower than the View the
    // interface requires.
    return rootView;
  }

  @NonNull
  public static GenerateCharactersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateCharactersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root; attaching to parent,
    // if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_generate_characters, parent, false);
    // A true flag with a null parent throws NullPointerException from addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order follows the field order, and the first failure ends the search. Example: if the
   * first fourteen views resolve and tv_ok is absent, the break happens with id equal to
   * R.id.tv_ok, and the exception names tv_ok even if nothing else is wrong.
   */
  @NonNull
  public static GenerateCharactersBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its resource id for the error message.
    int id;
    // This block never completes normally: it either returns the binding or breaks to the throw
    // below.
    missingId: {
      id = R.id.et_input_greeting;
      FreeScrollEditText etInputGreeting = ViewBindings.findChildViewById(rootView, id);
      if (etInputGreeting == null) {
        break missingId;
      }

      id = R.id.et_input_intro;
      FreeScrollEditText etInputIntro = ViewBindings.findChildViewById(rootView, id);
      if (etInputIntro == null) {
        break missingId;
      }

      id = R.id.et_input_long_intro;
      FreeScrollEditText etInputLongIntro = ViewBindings.findChildViewById(rootView, id);
      if (etInputLongIntro == null) {
        break missingId;
      }

      id = R.id.et_input_name;
      FreeScrollEditText etInputName = ViewBindings.findChildViewById(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.et_input_prologue;
      FreeScrollEditText etInputPrologue = ViewBindings.findChildViewById(rootView, id);
      if (etInputPrologue == null) {
        break missingId;
      }

      id = R.id.fl_dialogue;
      FrameLayout flDialogue = ViewBindings.findChildViewById(rootView, id);
      if (flDialogue == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // findChildViewById hands back the found view through an unchecked generic cast, so a view
      // of another class under this id fails with ClassCastException at this assignment rather
      // than yielding null.
      CustomCroppedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_dialogue;
      ImageView ivDialogue = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogue == null) {
        break missingId;
      }

      id = R.id.label_view;
      LabelsView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_add_tag;
      BaseTextView tvAddTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTag == null) {
        break missingId;
      }

      id = R.id.tv_all_create;
      BaseTextView tvAllCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCreate == null) {
        break missingId;
      }

      id = R.id.tv_back;
      BaseTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_dialogue;
      BaseTextView tvDialogue = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogue == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      BaseTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // All lookups passed; the FrameLayout cast fails with ClassCastException if the layout root
      // has a different type.
      return new GenerateCharactersBinding((FrameLayout) rootView, etInputGreeting, etInputIntro,
          etInputLongIntro, etInputName, etInputPrologue, flDialogue, ivAvatar, ivDialogue,
          labelView, scrollview, tvAddTag, tvAllCreate, tvBack, tvDialogue, tvOk);
    }
    // Turns the stored numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partially filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
