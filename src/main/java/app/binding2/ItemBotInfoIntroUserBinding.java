/*
 * Wraps the bot-info intro item layout, a FrameLayout root with one required text view,
 * tv_content. inflate produces the tree and bind confirms that the text view exists. It then
 * returns the binding, or throws an exception that names tv_content when the view is absent.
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

public final class ItemBotInfoIntroUserBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BaseTextView tvContent;

  public ItemBotInfoIntroUserBinding(@NonNull FrameLayout root, @NonNull BaseTextView tvContent) {
    this.root = root;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBotInfoIntroUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBotInfoIntroUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when asked, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_bot_info_intro_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotInfoIntroUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      BaseTextView tvContent = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout; the text view is found only among its descendants,
      // never as the root itself.
      return new ItemBotInfoIntroUserBinding((FrameLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
