/*
 * Binds the item_bot_info_intro_narration layout, a FrameLayout root holding a single BaseTextView
 * with id tv_content. Inflation always goes through bind, which throws a NullPointerException
 * naming tv_content when that child is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ItemBotInfoIntroNarrationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BaseTextView tvContent;

  public ItemBotInfoIntroNarrationBinding(@NonNull FrameLayout rootView,
      @NonNull BaseTextView tvContent) {
    this.root = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBotInfoIntroNarrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBotInfoIntroNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the result is the layout's own FrameLayout and parent only shapes
    // layout params. parent must be non-null if attachToParent is true, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.item_bot_info_intro_narration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotInfoIntroNarrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout, which holds when it came from inflate. A
      // view of another type passed directly to bind throws ClassCastException.
      return new ItemBotInfoIntroNarrationBinding((FrameLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
