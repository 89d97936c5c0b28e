/*
 * Binds the item_chat_dialogue layout: a LinearLayout root holding one BaseTextView. Inflating
 * always ends in bind, which finds that child by ID or throws.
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

public final class ChatDialogueBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseTextView tvDialogue;

  public ChatDialogueBinding(@NonNull LinearLayout rootView, @NonNull BaseTextView tvDialogue) {
    this.rootView = rootView;
    this.tvDialogue = tvDialogue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root is added to parent at most once, by the addView
    // below.
    View root = inflater.inflate(R.layout.item_chat_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDialogueBinding bind(@NonNull View rootView) {
    // Reports the missing child by its ID when it is not found.
    int id;
    missingId: {
      id = R.id.tvDialogue;
      BaseTextView tvDialogue = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogue == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ChatDialogueBinding((LinearLayout) rootView, tvDialogue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
