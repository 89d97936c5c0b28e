/*
 * Binds the fragment_chat_tips layout, whose LinearLayout root contains chat-limit, price and tip
 * widgets plus a RecyclerView, to eleven final fields. inflate builds the root and always routes
 * it through bind. bind finds nine children by id in a fixed order, reuses the root itself as
 * llChatTips, and only then calls the constructor, so every field of a binding it returns is
 * non-null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ChatTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flChatLimit;

  @NonNull
  public final BaseTextView leftPriceTv;

  @NonNull
  public final LinearLayout llChatLimit;

  @NonNull
  public final LinearLayout llChatTips;

  @NonNull
  public final LinearLayout priceFl;

  @NonNull
  public final BaseTextView priceTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseTextView tvAiDes;

  @NonNull
  public final BaseTextView tvCount;

  @NonNull
  public final BaseTextView tvLimit;

  /**
   * Stores the views as given without checking them; when the object is built by bind, rootView
   * and llChatTips are the same LinearLayout object.
   */
  public ChatTipsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flChatLimit,
      @NonNull BaseTextView leftPriceTv, @NonNull LinearLayout llChatLimit,
      @NonNull LinearLayout llChatTips, @NonNull LinearLayout priceFl,
      @NonNull BaseTextView priceTv, @NonNull RecyclerView recyclerView,
      @NonNull BaseTextView tvAiDes, @NonNull BaseTextView tvCount,
      @NonNull BaseTextView tvLimit) {
    this.rootView = rootView;
    this.flChatLimit = flChatLimit;
    this.leftPriceTv = leftPriceTv;
    this.llChatLimit = llChatLimit;
    this.llChatTips = llChatTips;
    this.priceFl = priceFl;
    this.priceTv = priceTv;
    this.recyclerView = recyclerView;
    this.tvAiDes = tvAiDes;
    this.tvCount = tvCount;
    this.tvLimit = tvLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it. The inflater is
   * always told not to attach, so the view is added at most once.
   */
  @NonNull
  public static ChatTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the order written and stop at the first null. id keeps the failing id, so the
    // code after the block can turn it into a resource name; if only price_tv is missing, for
    // instance, that is the entry reported.
    missingId: {
      id = R.id.flChatLimit;
      FrameLayout flChatLimit = ViewBindings.findChildViewById(rootView, id);
      if (flChatLimit == null) {
        break missingId;
      }

      id = R.id.left_price_tv;
      BaseTextView leftPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (leftPriceTv == null) {
        break missingId;
      }

      id = R.id.llChatLimit;
      LinearLayout llChatLimit = ViewBindings.findChildViewById(rootView, id);
      if (llChatLimit == null) {
        break missingId;
      }

      // No lookup is made for llChatTips because the root itself is that view. If the root is not
      // a LinearLayout, this cast fails with a ClassCastException rather than the missing-id
      // error.
      LinearLayout llChatTips = (LinearLayout) rootView;

      id = R.id.price_fl;
      LinearLayout priceFl = ViewBindings.findChildViewById(rootView, id);
      if (priceFl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      BaseTextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_ai_des;
      BaseTextView tvAiDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAiDes == null) {
        break missingId;
      }

      id = R.id.tv_count;
      BaseTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      BaseTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      return new ChatTipsBinding((LinearLayout) rootView, flChatLimit, leftPriceTv, llChatLimit,
          llChatTips, priceFl, priceTv, recyclerView, tvAiDes, tvCount, tvLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
