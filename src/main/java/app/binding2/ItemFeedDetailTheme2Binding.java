/*
 * Holds the one required text view, tv_content, of R.layout.item_feed_detail_theme2 beneath a
 * FrameLayout root. inflate creates the tree, and bind returns a binding only when tv_content is
 * present. Otherwise bind throws with that id's resource name.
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

public final class ItemFeedDetailTheme2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BaseTextView tvContent;

  public ItemFeedDetailTheme2Binding(@NonNull FrameLayout root,
      @NonNull BaseTextView tvContent) {
    this.root = root;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFeedDetailTheme2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedDetailTheme2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the returned root the inflated layout itself rather than the
    // parent. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_feed_detail_theme2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedDetailTheme2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      BaseTextView tvContent = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemFeedDetailTheme2Binding((FrameLayout) rootView, tvContent);
    }
    // Reached only when tv_content was not found, so id still holds R.id.tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
