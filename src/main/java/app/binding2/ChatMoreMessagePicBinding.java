/*
 * Binds the views of the item_chat_more_message_pic layout to typed final fields, either by
 * inflating the layout or by wrapping a view tree that is already inflated. Both inflate overloads
 * end in bind, which looks up the three child views in order and builds the instance, or throws
 * naming the first id it could not find. The time header is wrapped in its own binding, so callers
 * reach its views through timeHeader.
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
import androidx.viewpager2.widget.ViewPager2;

import com.talvetra.miraimind.R;
import com.talvetra.miraimind.message.msg.widgets.NestedHorizontalScrollHost;

public final class ChatMoreMessagePicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedHorizontalScrollHost flCardsContainer;

  @NonNull
  public final MessagesItemDateHeaderBinding timeHeader;

  @NonNull
  public final ViewPager2 viewPager;

  public ChatMoreMessagePicBinding(@NonNull LinearLayout rootView,
      @NonNull NestedHorizontalScrollHost flCardsContainer,
      @NonNull MessagesItemDateHeaderBinding timeHeader, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flCardsContainer = flCardsContainer;
    this.timeHeader = timeHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMoreMessagePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMoreMessagePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent
    // without adding the view yet; the caller's flag decides attachment on the next lines.
    View root = inflater.inflate(R.layout.item_chat_more_message_pic, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMoreMessagePicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // The labelled block lets every failed check share the single throw path after it instead of
    // repeating it.
    missingId: {
      id = R.id.fl_cards_container;
      NestedHorizontalScrollHost flCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCardsContainer == null) {
        break missingId;
      }

      id = R.id.time_header;
      View timeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }
      // The included header view goes to its own binding's bind before the pager is looked up, so
      // its checks run in that order.
      MessagesItemDateHeaderBinding binding_timeHeader =
          MessagesItemDateHeaderBinding.bind(timeHeader);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new ChatMoreMessagePicBinding((LinearLayout) rootView, flCardsContainer,
          binding_timeHeader, viewPager);
    }
    // Reached only through a break, so id holds the lookup that returned null, and getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
