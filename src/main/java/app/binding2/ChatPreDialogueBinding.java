/*
 * Wraps the fragment_chat_pre_dialogue layout as typed references: its FrameLayout root, one
 * LinearLayout and one RecyclerView. Both inflate overloads build the view tree and hand its root
 * to bind. bind finds each child by id in a fixed order. It either returns a holder with all three
 * references or throws NullPointerException naming the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class ChatPreDialogueBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llDialogue;

  @NonNull
  public final RecyclerView rvDialogue;

  public ChatPreDialogueBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llDialogue,
      @NonNull RecyclerView rvDialogue) {
    this.rootView = rootView;
    this.llDialogue = llDialogue;
    this.rvDialogue = rvDialogue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPreDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPreDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false uses parent only for layout params; with true, inflate would return parent
    // itself and bind would search the wrong root.
    View root = inflater.inflate(R.layout.fragment_chat_pre_dialogue, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPreDialogueBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.ll_dialogue;
      LinearLayout llDialogue = ViewBindings.findChildViewById(rootView, id);
      if (llDialogue == null) {
        break missingId;
      }

      id = R.id.rvDialogue;
      RecyclerView rvDialogue = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogue == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires the layout root to be a FrameLayout.
      return new ChatPreDialogueBinding((FrameLayout) rootView, llDialogue, rvDialogue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
