/*
 * Wraps the session dialog layout, a LinearLayout root holding four text views, in typed fields.
 * The inflate overloads inflate the layout unattached, optionally add it to a parent, and pass the
 * root to bind. bind finds each child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find, so a built binding never holds a null view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class DeleteSessionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseTextView cancel;

  @NonNull
  public final BaseTextView pinChat;

  @NonNull
  public final BaseTextView pinDelete;

  @NonNull
  public final BaseTextView setName;

  public DeleteSessionDialogBinding(@NonNull LinearLayout rootView, @NonNull BaseTextView tvCancel,
      @NonNull BaseTextView tvPinChat, @NonNull BaseTextView tvPinDelete,
      @NonNull BaseTextView tvSetName) {
    this.rootView = rootView;
    // The constructor parameters carry a tv prefix that the fields drop; positional callers must
    // keep the order cancel, pin chat, pin delete, set name.
    this.cancel = tvCancel;
    this.pinChat = tvPinChat;
    this.pinDelete = tvPinDelete;
    this.setName = tvSetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteSessionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteSessionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView means the returned binding always wraps this
    // layout's root, never the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteSessionDialogBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // With tv_cancel and tv_pin_chat present but tv_pin_delete absent, the block breaks with id
      // set to R.id.tv_pin_delete, and that is the name reported.
      id = R.id.tv_cancel;
      BaseTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_pin_chat;
      BaseTextView pinChat = ViewBindings.findChildViewById(rootView, id);
      if (pinChat == null) {
        break missingId;
      }

      id = R.id.tv_pin_delete;
      BaseTextView pinDelete = ViewBindings.findChildViewById(rootView, id);
      if (pinDelete == null) {
        break missingId;
      }

      id = R.id.tvSetName;
      BaseTextView setName = ViewBindings.findChildViewById(rootView, id);
      if (setName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException instead of the
      // missing-view exception.
      return new DeleteSessionDialogBinding((LinearLayout) rootView, cancel, pinChat, pinDelete,
          setName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
