/*
 * Binds the pop_bubble layout to an object holding its LinearLayout root, two arrow images, a
 * bubble container, a text view and another FrameLayout. The inflate overloads create the tree and
 * hand it to bind. bind finds each child by id once and either builds the binding or throws a
 * NullPointerException naming the first missing id.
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

public final class PopBubbleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final FrameLayout bubbleContainer;

  @NonNull
  public final BaseTextView bubbleContent;

  /**
   * Refers to the same object as rootView, because bind casts the root into both.
   */
  @NonNull
  public final LinearLayout bubbleRoot;

  @NonNull
  public final FrameLayout customView;

  public PopBubbleBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowDown,
      @NonNull ImageView arrowUp, @NonNull FrameLayout bubbleContainer,
      @NonNull BaseTextView bubbleContent, @NonNull LinearLayout bubbleRoot,
      @NonNull FrameLayout customView) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.bubbleContainer = bubbleContainer;
    this.bubbleContent = bubbleContent;
    this.bubbleRoot = bubbleRoot;
    this.customView = customView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root gets its layout params from it. Attaching is left to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run arrowDown, arrowUp, bubbleContainer, bubbleContent, customView. So with
      // arrowUp and customView both missing, the error names arrowUp.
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

      id = R.id.bubbleContainer;
      FrameLayout bubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContainer == null) {
        break missingId;
      }

      id = R.id.bubbleContent;
      BaseTextView bubbleContent = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContent == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, because findChildViewById only searches below
      // the root. No id check is needed for it.
      LinearLayout bubbleRoot = (LinearLayout) rootView;

      id = R.id.customView;
      FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      // The root was already cast at bubbleRoot, so a root of another type has thrown
      // ClassCastException before this line.
      return new PopBubbleBinding((LinearLayout) rootView, arrowDown, arrowUp, bubbleContainer,
          bubbleContent, bubbleRoot, customView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
