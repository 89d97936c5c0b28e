/*
 * Binds the pop_gradient_bubble layout, a LinearLayout root holding two arrow images, a
 * FrameLayout body, a close image and a text view. inflate creates the tree and passes it to bind,
 * which looks up five child ids in order and throws on the first absent one. The root is stored
 * twice, as root and as gradientBubbleRoot, and both refer to the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class PopGradientBubbleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final FrameLayout bubbleBody;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and root are always
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout gradientBubbleRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BaseTextView tvBubbleText;

  public PopGradientBubbleBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowDown,
      @NonNull ImageView arrowUp, @NonNull FrameLayout bubbleBody,
      @NonNull LinearLayout gradientBubbleRoot, @NonNull ImageView ivClose,
      @NonNull BaseTextView tvBubbleText) {
    this.root = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.bubbleBody = bubbleBody;
    this.gradientBubbleRoot = gradientBubbleRoot;
    this.ivClose = ivClose;
    this.tvBubbleText = tvBubbleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopGradientBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflation itself never attaches, so the
   * value returned is always a binding over this layout's root.
   */
  @NonNull
  public static PopGradientBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_gradient_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGradientBubbleBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.arrowDown;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrowUp;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.bubbleBody;
      FrameLayout bubbleBody = ViewBindings.findChildViewById(rootView, id);
      if (bubbleBody == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast directly instead of
      // searched for; no id is assigned here, so a later failure still reports the child id set
      // last.
      LinearLayout gradientBubbleRoot = (LinearLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvBubbleText;
      BaseTextView tvBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleText == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts succeed or fail together
      // because they target the same object and type.
      return new PopGradientBubbleBinding((LinearLayout) rootView, arrowDown, arrowUp, bubbleBody,
          gradientBubbleRoot, ivClose, tvBubbleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
