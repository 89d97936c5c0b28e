/*
 * Turns the item_info_voice layout, or a view already inflated from it, into an object holding its
 * FrameLayout root and eight descendant views. The inflate overloads build the tree and pass it to
 * bind, which checks each required id in a fixed order; the first missing id stops the search and
 * raises a NullPointerException naming that id. Fields are final and set once in the constructor,
 * so the binding keeps pointing at the views found at bind time.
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
import com.talvetra.miraimind.R;

public final class InfoVoiceItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDialogue;

  @NonNull
  public final ImageView ivDialogue;

  @NonNull
  public final LinearLayout llTv;

  @NonNull
  public final BaseTextView tvDialogue;

  @NonNull
  public final BaseTextView tvDialogueDes;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final View vErrorBorder;

  @NonNull
  public final View viewSpace;

  /**
   * Stores the given views without checking them; bind is the path that ensures all of them exist
   * before this runs.
   */
  public InfoVoiceItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flDialogue,
      @NonNull ImageView ivDialogue, @NonNull LinearLayout llTv,
      @NonNull BaseTextView tvDialogue, @NonNull BaseTextView tvDialogueDes,
      @NonNull BaseTextView tvTitle, @NonNull View vErrorBorder, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.flDialogue = flDialogue;
    this.ivDialogue = ivDialogue;
    this.llTv = llTv;
    this.tvDialogue = tvDialogue;
    this.tvDialogueDes = tvDialogueDes;
    this.tvTitle = tvTitle;
    this.vErrorBorder = vErrorBorder;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoVoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoVoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root rather than parent; attaching is done
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_info_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoVoiceItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // If fl_dialogue is missing, the search stops at once with id still equal to
      // R.id.fl_dialogue, and none of the seven later ids is looked up.
      id = R.id.fl_dialogue;
      FrameLayout flDialogue = ViewBindings.findChildViewById(rootView, id);
      if (flDialogue == null) {
        break missingId;
      }

      id = R.id.iv_dialogue;
      ImageView ivDialogue = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogue == null) {
        break missingId;
      }

      id = R.id.ll_tv;
      LinearLayout llTv = ViewBindings.findChildViewById(rootView, id);
      if (llTv == null) {
        break missingId;
      }

      id = R.id.tv_dialogue;
      BaseTextView tvDialogue = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogue == null) {
        break missingId;
      }

      id = R.id.tv_dialogue_des;
      BaseTextView tvDialogueDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogueDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_error_border;
      // Both v_error_border and viewSpace are typed as plain View, so any view class with those
      // ids satisfies the check.
      View vErrorBorder = ViewBindings.findChildViewById(rootView, id);
      if (vErrorBorder == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; the cast runs only after all eight lookups succeed.
      return new InfoVoiceItemBinding((FrameLayout) rootView, flDialogue, ivDialogue, llTv,
          tvDialogue, tvDialogueDes, tvTitle, vErrorBorder, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
