/*
 * Binds the group-chat card: a FrameLayout root with a top section, profile image, name, chat and
 * creator counters, a review-status frame, a bot list and an included status block. bind walks the
 * eleven required children in a fixed order and wraps the included one in MineListStatusBinding.
 * If a child is missing, bind throws a NullPointerException naming the first missing ID. inflate
 * only creates the layout and delegates to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class MineGroupChatCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout botList;

  @NonNull
  public final LinearLayout chatNumLl;

  @NonNull
  public final LinearLayout creatorNumLl;

  /**
   * Holds a nested binding rather than a view. Its root is the included layout found under
   * include_mine_list_status.
   */
  @NonNull
  public final MineListStatusBinding includeMineListStatus;

  @NonNull
  public final CustomCroppedImageView ivProfileStatus;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final FrameLayout reviewStatusFl;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final BaseTextView tvChatNum;

  @NonNull
  public final BaseTextView tvCreatorNum;

  @NonNull
  public final BaseTextView tvName;

  /**
   * Assigns without checks. bind is the only caller shown, and it passes views found in one tree.
   */
  public MineGroupChatCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout botList, @NonNull LinearLayout chatNumLl,
      @NonNull LinearLayout creatorNumLl, @NonNull MineListStatusBinding includeMineListStatus,
      @NonNull CustomCroppedImageView ivProfileStatus, @NonNull LinearLayout llCount,
      @NonNull FrameLayout reviewStatusFl, @NonNull ConstraintLayout topCl,
      @NonNull BaseTextView tvChatNum, @NonNull BaseTextView tvCreatorNum,
      @NonNull BaseTextView tvName) {
    this.root = rootView;
    this.botList = botList;
    this.chatNumLl = chatNumLl;
    this.creatorNumLl = creatorNumLl;
    this.includeMineListStatus = includeMineListStatus;
    this.ivProfileStatus = ivProfileStatus;
    this.llCount = llCount;
    this.reviewStatusFl = reviewStatusFl;
    this.topCl = topCl;
    this.tvChatNum = tvChatNum;
    this.tvCreatorNum = tvCreatorNum;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MineGroupChatCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineGroupChatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_mine_group_chat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineGroupChatCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. A null result breaks out of this block to the throw, so no later
    // child is looked up once one is missing.
    missingId: {
      id = R.id.bot_list;
      LinearLayout botList = ViewBindings.findChildViewById(rootView, id);
      if (botList == null) {
        break missingId;
      }

      id = R.id.chatNumLl;
      LinearLayout chatNumLl = ViewBindings.findChildViewById(rootView, id);
      if (chatNumLl == null) {
        break missingId;
      }

      id = R.id.creatorNumLl;
      LinearLayout creatorNumLl = ViewBindings.findChildViewById(rootView, id);
      if (creatorNumLl == null) {
        break missingId;
      }

      id = R.id.include_mine_list_status;
      // Fetched as a plain View because it is the root of an included layout, which
      // MineListStatusBinding.bind then resolves. That call can throw for its own children.
      View includeMineListStatus = ViewBindings.findChildViewById(rootView, id);
      if (includeMineListStatus == null) {
        break missingId;
      }
      MineListStatusBinding binding_includeMineListStatus = MineListStatusBinding.bind(includeMineListStatus);

      // Example: if the status block binds but iv_profile_status is absent, id stays
      // R.id.iv_profile_status and the exception names it.
      id = R.id.iv_profile_status;
      CustomCroppedImageView ivProfileStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileStatus == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.review_status_fl;
      FrameLayout reviewStatusFl = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusFl == null) {
        break missingId;
      }

      id = R.id.top_cl;
      ConstraintLayout topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.tvChatNum;
      BaseTextView tvChatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatNum == null) {
        break missingId;
      }

      id = R.id.tvCreatorNum;
      BaseTextView tvCreatorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorNum == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the card's root is not a FrameLayout.
      return new MineGroupChatCardBinding((FrameLayout) rootView, botList, chatNumLl, creatorNumLl,
          binding_includeMineListStatus, ivProfileStatus, llCount, reviewStatusFl, topCl,
          tvChatNum, tvCreatorNum, tvName);
    }
    // Reached only after a break. The resource name tells the reader which layout ID to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
