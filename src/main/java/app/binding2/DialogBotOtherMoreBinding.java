/*
 * Gives typed access to the eleven child views of the dialog_bot_other_more layout through final
 * fields, so callers do not repeat id lookups. The two inflate methods both end in bind, and
 * callers that already hold an inflated root can call bind directly. bind resolves every child in
 * a fixed order and throws at the first absent id, so a returned instance has no null field. The
 * root view is cast to FixAspectRatioFrameLayout, which is the type getRoot returns.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.LargerSizeTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

/**
 * The fields are final and set once, so a binding stays tied to the view tree it was built from;
 * inflating again yields a new binding.
 */
public final class DialogBotOtherMoreBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, kept with its concrete type so getRoot needs
   * no cast.
   */
  @NonNull
  public final FixAspectRatioFrameLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout flBgRoot;

  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final TopCropImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LargerSizeTextView tvComment;

  @NonNull
  public final LargerSizeTextView tvName;

  @NonNull
  public final FixAspectRatioFrameLayout tvNewConversation;

  @NonNull
  public final FrameLayout tvScenarioSetting;

  @NonNull
  public final BaseTextView tvUid;

  @NonNull
  public final FrameLayout tvUnBind;

  /**
   * Stores the views as given without checking them; bind is what guarantees that each one was
   * found.
   */
  public DialogBotOtherMoreBinding(@NonNull FixAspectRatioFrameLayout rootView,
      @NonNull FixAspectRatioFrameLayout flBgRoot, @NonNull FrameLayout flComment,
      @NonNull FrameLayout flDelete, @NonNull TopCropImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull LargerSizeTextView tvComment, @NonNull LargerSizeTextView tvName,
      @NonNull FixAspectRatioFrameLayout tvNewConversation, @NonNull FrameLayout tvScenarioSetting,
      @NonNull BaseTextView tvUid, @NonNull FrameLayout tvUnBind) {
    this.rootView = rootView;
    this.flBgRoot = flBgRoot;
    this.flComment = flComment;
    this.flDelete = flDelete;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.tvComment = tvComment;
    this.tvName = tvName;
    this.tvNewConversation = tvNewConversation;
    this.tvScenarioSetting = tvScenarioSetting;
    this.tvUid = tvUid;
    this.tvUnBind = tvUnBind;
  }

  @Override
  @NonNull
  public FixAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBotOtherMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBotOtherMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true, so the parent only
    // supplies layout params and the add below is explicit. A null parent with attachToParent true
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bot_other_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This throws if the inflated layout lacks any of the expected ids.
    return bind(root);
  }

  @NonNull
  public static DialogBotOtherMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // A break jumps past the return to the throw below, with id still holding the lookup that
    // failed; a full pass returns from inside the block.
    missingId: {
      id = R.id.flBgRoot;
      // findChildViewById searches the descendants of rootView, so each id must sit inside the
      // root and cannot be the root's own id.
      FixAspectRatioFrameLayout flBgRoot = ViewBindings.findChildViewById(rootView, id);
      if (flBgRoot == null) {
        break missingId;
      }

      id = R.id.flComment;
      FrameLayout flComment = ViewBindings.findChildViewById(rootView, id);
      if (flComment == null) {
        break missingId;
      }

      id = R.id.flDelete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      TopCropImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvComment;
      LargerSizeTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvName;
      LargerSizeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNewConversation;
      FixAspectRatioFrameLayout tvNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (tvNewConversation == null) {
        break missingId;
      }

      id = R.id.tvScenarioSetting;
      FrameLayout tvScenarioSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvScenarioSetting == null) {
        break missingId;
      }

      id = R.id.tvUid;
      BaseTextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tvUnBind;
      FrameLayout tvUnBind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnBind == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root of another type, such as a
      // plain FrameLayout.
      return new DialogBotOtherMoreBinding((FixAspectRatioFrameLayout) rootView, flBgRoot,
          flComment, flDelete, ivAvatar, ivClose, tvComment, tvName, tvNewConversation,
          tvScenarioSetting, tvUid, tvUnBind);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
