/*
 * Gives typed access to the seven child views of the dialog_mine_character_more layout. Both
 * inflate methods inflate that layout and pass its root to bind. bind looks up each child in a
 * fixed order and throws at the first missing id, so any binding it returns holds all seven views.
 * The root is cast to FixAspectRatioFrameLayout for getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.LargerSizeTextView;
import com.talvetra.miraimind.R;

public final class DialogMineCharacterMoreBinding implements ViewBinding {
  /**
   * This is the object given to bind, typed as FixAspectRatioFrameLayout.
   */
  @NonNull
  public final FixAspectRatioFrameLayout rootView;

  @NonNull
  public final LinearLayout flComment;

  @NonNull
  public final LinearLayout flDelete;

  @NonNull
  public final LinearLayout flEdit;

  @NonNull
  public final LinearLayout flScenarioSetting;

  @NonNull
  public final LinearLayout flUnBind;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final LargerSizeTextView tvComment;

  /**
   * Assigns the views without any checks; bind is the path that ensures none of them is null.
   */
  public DialogMineCharacterMoreBinding(@NonNull FixAspectRatioFrameLayout rootView,
      @NonNull LinearLayout flComment, @NonNull LinearLayout flDelete, @NonNull LinearLayout flEdit,
      @NonNull LinearLayout flScenarioSetting, @NonNull LinearLayout flUnBind,
      @NonNull ImageView ivComment, @NonNull LargerSizeTextView tvComment) {
    this.rootView = rootView;
    this.flComment = flComment;
    this.flDelete = flDelete;
    this.flEdit = flEdit;
    this.flScenarioSetting = flScenarioSetting;
    this.flUnBind = flUnBind;
    this.ivComment = ivComment;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public FixAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMineCharacterMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the result is a detached root that has default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMineCharacterMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the parent, if one is given, only shapes layout
    // params. A null parent with attachToParent true fails at the addView call.
    View root = inflater.inflate(R.layout.dialog_mine_character_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMineCharacterMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Breaking out of this block leaves id set to the view that was not found. For example, if
    // flEdit is absent, the lookups for flComment and flDelete have already succeeded and id
    // equals R.id.flEdit.
    missingId: {
      id = R.id.flComment;
      // The lookup scans only descendants of rootView, never the root itself.
      LinearLayout flComment = ViewBindings.findChildViewById(rootView, id);
      if (flComment == null) {
        break missingId;
      }

      id = R.id.flDelete;
      LinearLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.flEdit;
      LinearLayout flEdit = ViewBindings.findChildViewById(rootView, id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.flScenarioSetting;
      LinearLayout flScenarioSetting = ViewBindings.findChildViewById(rootView, id);
      if (flScenarioSetting == null) {
        break missingId;
      }

      id = R.id.flUnBind;
      LinearLayout flUnBind = ViewBindings.findChildViewById(rootView, id);
      if (flUnBind == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.tvComment;
      LargerSizeTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a FixAspectRatioFrameLayout.
      return new DialogMineCharacterMoreBinding((FixAspectRatioFrameLayout) rootView, flComment,
          flDelete, flEdit, flScenarioSetting, flUnBind, ivComment, tvComment);
    }
    // The id is resolved to its resource name before the throw, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
