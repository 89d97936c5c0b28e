/*
 * Binds the feed group-chat item layout: a LinearLayout root with an image, a header row, a
 * RecyclerView and two text views. An inflate overload creates the tree and passes it to bind.
 * bind looks up the five children by id, in order, and stops at the first one that is absent. The
 * returned holder keeps final references, so callers reach each child through a field instead of
 * searching by id again.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ItemFeedGroupChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icPic;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseTextView tvContent;

  @NonNull
  public final BaseTextView tvTitle;

  public ItemFeedGroupChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView icPic,
      @NonNull LinearLayout llHeader, @NonNull RecyclerView recyclerView,
      @NonNull BaseTextView tvContent, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.icPic = icPic;
    this.llHeader = llHeader;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root starts without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The root is attached below only when asked,
    // and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_feed_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedGroupChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is ic_pic, ll_header, recyclerView, tv_content, tv_title. id always names the
    // child being looked up, so the error after the block reports the first missing one.
    missingId: {
      id = R.id.ic_pic;
      ImageView icPic = ViewBindings.findChildViewById(rootView, id);
      if (icPic == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is handed back exactly as inflated. This class never sets its adapter or
      // layout manager; the code that receives the binding has to do that.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose top view is of another type
      // throws ClassCastException here.
      return new ItemFeedGroupChatBinding((LinearLayout) rootView, icPic, llHeader, recyclerView,
          tvContent, tvTitle);
    }
    // Turns the numeric id into a readable resource name such as package:id/tv_content, so the
    // message shows which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
