/*
 * Binds one cell of the chat-tool grid: a FrameLayout root holding a picture, a title, a gold
 * icon, a gold count and a gold row container. inflate builds R.layout.item_chat_tool_gridview,
 * and bind resolves the five children in field order, stopping at the first missing one. The
 * binding is constructed only after every lookup succeeds, so any binding it returns has no null
 * field.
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

public final class ItemChatToolGridviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llChatGold;

  @NonNull
  public final BaseTextView tvGoldNum;

  @NonNull
  public final BaseTextView tvTitle;

  public ItemChatToolGridviewBinding(@NonNull FrameLayout root, @NonNull ImageView ivGold,
      @NonNull ImageView ivPic, @NonNull LinearLayout llChatGold, @NonNull BaseTextView tvGoldNum,
      @NonNull BaseTextView tvTitle) {
    this.root = root;
    this.ivGold = ivGold;
    this.ivPic = ivPic;
    this.llChatGold = llChatGold;
    this.tvGoldNum = tvGoldNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChatToolGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form gives the cell no parent, so it is neither attached nor given
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatToolGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_tool_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatToolGridviewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order ivGold, iv_pic, llChatGold, tvGoldNum, tv_title. If ivGold and
    // iv_pic resolve but llChatGold does not, id is left at R.id.llChatGold and the exception
    // names it without searching for the rest.
    missingId: {
      id = R.id.ivGold;
      ImageView ivGold = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.llChatGold;
      LinearLayout llChatGold = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChatGold == null) {
        break missingId;
      }

      id = R.id.tvGoldNum;
      BaseTextView tvGoldNum = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Each found view was already cast to its field type at lookup. A layout that declares, say,
      // tvGoldNum as a view of another class fails there with ClassCastException, not with the
      // missing-id message.
      return new ItemChatToolGridviewBinding((FrameLayout) rootView, ivGold, ivPic, llChatGold,
          tvGoldNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
