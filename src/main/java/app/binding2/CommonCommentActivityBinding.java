/*
 * Binds the activity_common_comment layout, exposing its root, a text input and a panel container
 * as final fields. inflate builds the view tree and hands it to bind. bind resolves the two
 * children by id in order and throws on the first one that is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class CommonCommentActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.etComment; the field drops the id's et prefix.
   */
  @NonNull
  public final EditText comment;

  /**
   * Found under R.id.flPanelRoot; the field drops the fl prefix.
   */
  @NonNull
  public final FrameLayout panelRoot;

  public CommonCommentActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etComment, @NonNull FrameLayout flPanelRoot) {
    this.rootView = rootView;
    this.comment = etComment;
    this.panelRoot = flPanelRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCommentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCommentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching happens below when requested, and
    // attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_common_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCommentActivityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.flPanelRoot;
      FrameLayout flPanelRoot = ViewBindings.findChildViewById(rootView, id);
      if (flPanelRoot == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. Arguments follow the constructor's
      // order: etComment, then flPanelRoot.
      return new CommonCommentActivityBinding((ConstraintLayout) rootView, etComment,
          flPanelRoot);
    }
    // Gives the full resource name of whichever id failed, so a layout without etComment reports
    // etComment rather than flPanelRoot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
