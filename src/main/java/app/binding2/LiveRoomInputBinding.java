/*
 * Holds typed references to the views of the fragment_live_room_input layout: a root
 * ConstraintLayout holding an EditText, a send text view, a LinearLayout and four
 * FixAspectRatioFrameLayout containers. inflate builds the tree and passes its root to bind. bind
 * looks up the seven children by id and either constructs the binding or throws, naming the first
 * one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class LiveRoomInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FixAspectRatioFrameLayout giftFl;

  @NonNull
  public final LinearLayout llayoutEdit;

  @NonNull
  public final FixAspectRatioFrameLayout llayoutEdittext;

  @NonNull
  public final FixAspectRatioFrameLayout managerFl;

  @NonNull
  public final FixAspectRatioFrameLayout shareFl;

  @NonNull
  public final BaseTextView tvSend;

  /**
   * Stores the references without checking them; only bind ensures each was found in the inflated
   * tree.
   */
  public LiveRoomInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput,
      @NonNull FixAspectRatioFrameLayout giftFl, @NonNull LinearLayout llayoutEdit,
      @NonNull FixAspectRatioFrameLayout llayoutEdittext, @NonNull FixAspectRatioFrameLayout managerFl,
      @NonNull FixAspectRatioFrameLayout shareFl, @NonNull BaseTextView tvSend) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.giftFl = giftFl;
    this.llayoutEdit = llayoutEdit;
    this.llayoutEdittext = llayoutEdittext;
    this.managerFl = managerFl;
    this.shareFl = shareFl;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching the view, so bind always receives this
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_live_room_input, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomInputBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookups run in the order etInput, gift_fl, llayout_edit, llayout_edittext, manager_fl,
    // share_fl, tvSend. The first null breaks out of this block with id still set to that view's
    // id.
    missingId: {
      id = R.id.etInput;
      // The generic return is cast on assignment, so a view under this id that is not an EditText
      // throws ClassCastException rather than being reported as missing.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.gift_fl;
      FixAspectRatioFrameLayout giftFl = ViewBindings.findChildViewById(rootView, id);
      if (giftFl == null) {
        break missingId;
      }

      id = R.id.llayout_edit;
      LinearLayout llayoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (llayoutEdit == null) {
        break missingId;
      }

      id = R.id.llayout_edittext;
      FixAspectRatioFrameLayout llayoutEdittext = ViewBindings.findChildViewById(rootView, id);
      if (llayoutEdittext == null) {
        break missingId;
      }

      id = R.id.manager_fl;
      FixAspectRatioFrameLayout managerFl = ViewBindings.findChildViewById(rootView, id);
      if (managerFl == null) {
        break missingId;
      }

      id = R.id.share_fl;
      FixAspectRatioFrameLayout shareFl = ViewBindings.findChildViewById(rootView, id);
      if (shareFl == null) {
        break missingId;
      }

      id = R.id.tvSend;
      BaseTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new LiveRoomInputBinding((ConstraintLayout) rootView, etInput, giftFl, llayoutEdit,
          llayoutEdittext, managerFl, shareFl, tvSend);
    }
    // For example, if only tvSend is absent, the six earlier lookups succeed, id equals
    // R.id.tvSend, and the message ends in <package>:id/tvSend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
