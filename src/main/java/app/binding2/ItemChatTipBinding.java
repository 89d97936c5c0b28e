/*
 * Binds the item_chat_tip layout: a FrameLayout root with an ImageView iv_tip and a
 * LargerSizeTextView tv_content. Both inflate overloads end in bind, which looks up the two
 * children in order. It returns the binding or throws for the first one absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.LargerSizeTextView;

public final class ItemChatTipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LargerSizeTextView tvContent;

  public ItemChatTipBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTip,
      @NonNull LargerSizeTextView tvContent) {
    this.root = rootView;
    this.ivTip = ivTip;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChatTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the view returned is the layout's FrameLayout and not the
    // parent. When attachToParent is true, parent must be non-null because it receives the view
    // through addView.
    View root = inflater.inflate(R.layout.item_chat_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTipBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if iv_tip is found but tv_content is not, the
    // break leaves id at R.id.tv_content and the message below names it.
    missingId: {
      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      LargerSizeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemChatTipBinding((FrameLayout) rootView, ivTip, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
