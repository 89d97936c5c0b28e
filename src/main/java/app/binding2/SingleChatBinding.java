/*
 * Binds the activity_single_chat layout: a FrameLayout root holding a FrameLayout child and a
 * ViewPager2. inflate loads the layout and passes its root to bind, which finds both children by
 * id. If either is absent, bind fails with that view's resource name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.talvetra.miraimind.R;

public final class SingleChatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerChatCompose;

  @NonNull
  public final ViewPager2 viewPagerChat;

  public SingleChatBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerChatCompose, @NonNull ViewPager2 viewPagerChat) {
    this.rootView = rootView;
    this.containerChatCompose = containerChatCompose;
    this.viewPagerChat = viewPagerChat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the returned root has no parent and no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_single_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The container is checked first, so if both views are missing only container_chat_compose
      // is named.
      id = R.id.container_chat_compose;
      FrameLayout containerChatCompose = ViewBindings.findChildViewById(rootView, id);
      if (containerChatCompose == null) {
        break missingId;
      }

      id = R.id.view_pager_chat;
      ViewPager2 viewPagerChat = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerChat == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new SingleChatBinding((FrameLayout) rootView, containerChatCompose, viewPagerChat);
    }
    // The id left in place is the one that failed, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
