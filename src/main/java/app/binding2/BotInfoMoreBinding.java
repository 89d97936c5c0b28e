/*
 * Binds the dialog_bot_info_more layout: it inflates the layout, looks up nine child views by
 * resource ID and keeps them in final fields beside the FrameLayout root. Callers either go
 * through inflate, which calls bind on the new root, or call bind directly on a view that already
 * holds the layout. bind fails at the first required child it cannot find, so every field is
 * non-null once an instance exists.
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
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.dd.base.weight.LargerSizeTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class BotInfoMoreBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to FrameLayout, so a root
   * of another type throws ClassCastException there.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FixAspectRatioLinearLayout actButton;

  @NonNull
  public final FixAspectRatioLinearLayout btnNewConversation;

  @NonNull
  public final FixAspectRatioLinearLayout contentRoot;

  @NonNull
  public final CustomCroppedImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCopyBotId;

  @NonNull
  public final LargerSizeTextView tvBtnText;

  @NonNull
  public final BaseTextView tvId;

  @NonNull
  public final LargerSizeTextView tvName;

  /**
   * Stores the views exactly as passed, with no checks; the non-null guarantee comes from bind's
   * lookups. The btnAct argument is stored in the actButton field.
   */
  public BotInfoMoreBinding(@NonNull FrameLayout rootView,
      @NonNull FixAspectRatioLinearLayout btnAct,
      @NonNull FixAspectRatioLinearLayout btnNewConversation,
      @NonNull FixAspectRatioLinearLayout contentRoot, @NonNull CustomCroppedImageView ivAvatar,
      @NonNull ImageView ivClose, @NonNull ImageView ivCopyBotId,
      @NonNull LargerSizeTextView tvBtnText, @NonNull BaseTextView tvId,
      @NonNull LargerSizeTextView tvName) {
    this.rootView = rootView;
    this.actButton = btnAct;
    this.btnNewConversation = btnNewConversation;
    this.contentRoot = contentRoot;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivCopyBotId = ivCopyBotId;
    this.tvBtnText = tvBtnText;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotInfoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotInfoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, which is the view bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_bot_info_more, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotInfoMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so breaking out of this labeled block leaves id
    // holding the first missing view. Lookups run in this fixed order and stop at the first
    // failure. Example: if btn_act is found but btnNewConversation is not, id equals
    // R.id.btnNewConversation when control reaches the throw, and the later seven views are never
    // searched.
    missingId: {
      id = R.id.btn_act;
      FixAspectRatioLinearLayout actButton = ViewBindings.findChildViewById(rootView, id);
      if (actButton == null) {
        break missingId;
      }

      id = R.id.btnNewConversation;
      FixAspectRatioLinearLayout btnNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (btnNewConversation == null) {
        break missingId;
      }

      id = R.id.content_root;
      FixAspectRatioLinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CustomCroppedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_copy_bot_id;
      ImageView ivCopyBotId = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyBotId == null) {
        break missingId;
      }

      id = R.id.tv_btn_text;
      LargerSizeTextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      id = R.id.tv_id;
      BaseTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      LargerSizeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new BotInfoMoreBinding((FrameLayout) rootView, actButton, btnNewConversation,
          contentRoot, ivAvatar, ivClose, ivCopyBotId, tvBtnText, tvId, tvName);
    }
    // Turns the numeric ID into its full resource name, so the exception text names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
