/*
 * Wraps the item_feed_group_chat_card layout; bind finds a LinearLayout and two text views below
 * the FrameLayout root by id and builds the holder, while the inflate overloads create that tree
 * first. A missing child stops bind with an exception naming its id, so no holder is built with a
 * null field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class FeedGroupChatCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout multiAvatarView;

  @NonNull
  public final BaseTextView desText;

  @NonNull
  public final BaseTextView nameText;

  public FeedGroupChatCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout multiAvatarView, @NonNull BaseTextView desText,
      @NonNull BaseTextView nameText) {
    this.rootView = rootView;
    this.multiAvatarView = multiAvatarView;
    this.desText = desText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedGroupChatCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedGroupChatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent shape layout params while addView below does the
    // attaching; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_group_chat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedGroupChatCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.multiAvatarView;
      LinearLayout multiAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (multiAvatarView == null) {
        break missingId;
      }

      id = R.id.tvDes;
      // A view found under this id must be a BaseTextView; another class throws ClassCastException
      // from the typed assignment.
      BaseTextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new FeedGroupChatCardBinding((FrameLayout) rootView, multiAvatarView, desText,
          nameText);
    }
    // With multiAvatarView found and tvDes missing, the break leaves id at tvDes, tvName is never
    // searched, and getResourceName gives the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
