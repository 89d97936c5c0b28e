/*
 * Gives typed access to the views of a ranking message item. It covers a background, a close icon,
 * a title, a content row and three numbered rank slots. bind locates every child by id in a fixed
 * order and fails on the first that is absent. The inflate overloads feed freshly inflated layouts
 * to bind. Fields are final and set once, so the holder always points at the tree it was bound to.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.talvetra.miraimind.R;

public final class RankQueueMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  /**
   * For each N from 1 to 3, ivRankN, ivRankNFrame and tvRankN are looked up separately by id;
   * nothing in this class links them beyond their shared number.
   */
  @NonNull
  public final CircleImageView ivRank1;

  @NonNull
  public final ImageView ivRank1Frame;

  @NonNull
  public final CircleImageView ivRank2;

  @NonNull
  public final ImageView ivRank2Frame;

  @NonNull
  public final CircleImageView ivRank3;

  @NonNull
  public final ImageView ivRank3Frame;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BaseTextView tvRank1;

  @NonNull
  public final BaseTextView tvRank2;

  @NonNull
  public final BaseTextView tvRank3;

  @NonNull
  public final BaseTextView tvTitle;

  public RankQueueMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull CircleImageView ivRank1, @NonNull ImageView ivRank1Frame,
      @NonNull CircleImageView ivRank2, @NonNull ImageView ivRank2Frame,
      @NonNull CircleImageView ivRank3, @NonNull ImageView ivRank3Frame,
      @NonNull LinearLayout llContent, @NonNull ConstraintLayout root,
      @NonNull BaseTextView tvRank1, @NonNull BaseTextView tvRank2, @NonNull BaseTextView tvRank3,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivRank1 = ivRank1;
    this.ivRank1Frame = ivRank1Frame;
    this.ivRank2 = ivRank2;
    this.ivRank2Frame = ivRank2Frame;
    this.ivRank3 = ivRank3;
    this.ivRank3Frame = ivRank3Frame;
    this.llContent = llContent;
    this.root = root;
    this.tvRank1 = tvRank1;
    this.tvRank2 = tvRank2;
    this.tvRank3 = tvRank3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankQueueMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankQueueMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives layout params from the parent and still
    // returns the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.item_rank_queue_msg, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankQueueMsgBinding bind(@NonNull View rootView) {
    // id holds the identifier of the lookup in progress; after a break it names the view that was
    // not found.
    int id;
    missingId: {
      // Checks run in the order below, so if ivBg and tvTitle were both absent only ivBg would be
      // reported, because it is checked first.
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRank1;
      CircleImageView ivRank1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRank1 == null) {
        break missingId;
      }

      id = R.id.ivRank1Frame;
      ImageView ivRank1Frame = ViewBindings.findChildViewById(rootView, id);
      if (ivRank1Frame == null) {
        break missingId;
      }

      id = R.id.ivRank2;
      CircleImageView ivRank2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRank2 == null) {
        break missingId;
      }

      id = R.id.ivRank2Frame;
      ImageView ivRank2Frame = ViewBindings.findChildViewById(rootView, id);
      if (ivRank2Frame == null) {
        break missingId;
      }

      id = R.id.ivRank3;
      CircleImageView ivRank3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRank3 == null) {
        break missingId;
      }

      id = R.id.ivRank3Frame;
      ImageView ivRank3Frame = ViewBindings.findChildViewById(rootView, id);
      if (ivRank3Frame == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout passes the first
      // nine checks and then fails here with ClassCastException instead of the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.tvRank1;
      BaseTextView tvRank1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank1 == null) {
        break missingId;
      }

      id = R.id.tvRank2;
      BaseTextView tvRank2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank2 == null) {
        break missingId;
      }

      id = R.id.tvRank3;
      BaseTextView tvRank3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RankQueueMsgBinding((ConstraintLayout) rootView, ivBg, ivClose, ivRank1,
          ivRank1Frame, ivRank2, ivRank2Frame, ivRank3, ivRank3Frame, llContent, root, tvRank1,
          tvRank2, tvRank3, tvTitle);
    }
    // Converts the failing id to its resource name for the exception message; an id without a name
    // would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
