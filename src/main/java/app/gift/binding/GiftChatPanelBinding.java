/*
 * Holds typed references to the views of the view_gift_chat_panel layout, so callers use fields
 * instead of repeated lookups. Both inflate overloads create the layout and pass its root to bind,
 * and bind can also wrap a root that already exists. bind looks up the required children in a
 * fixed order and throws on the first one that is absent, so a binding it returns has every field
 * filled. The instance holds only these view references and no other state.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.talvetra.biz.giftlib.R;
import com.talvetra.momo.android.view.RoundCornerRelativeLayout;

public final class GiftChatPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivGoldIcon;

  @NonNull
  public final com.talvetra.momo.android.view.CircleImageView ivSendAvatar;

  @NonNull
  public final LinearLayout linProfile;

  @NonNull
  public final RelativeLayout relaExtTab;

  /**
   * parentLayout and rootView are the same object, because bind fills both from one cast of the
   * root view.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RoundCornerRelativeLayout rlSendParent;

  @NonNull
  public final RecyclerView rvGiftTab;

  @NonNull
  public final RelativeLayout sheetContentLayout;

  @NonNull
  public final BaseTextView tvChongzhi;

  @NonNull
  public final BaseTextView tvGiftUserName;

  @NonNull
  public final BaseTextView tvGoldNumber;

  @NonNull
  public final BaseTextView tvRepeat;

  @NonNull
  public final BaseTextView tvSend;

  @NonNull
  public final BaseTextView tvSentText;

  @NonNull
  public final View vLine;

  @NonNull
  public final View viewOne;

  @NonNull
  public final ImageView viewTwo;

  @NonNull
  public final ViewPager vpGiftList;

  /**
   * Stores the arguments without checking them. Only bind's lookups prove that they are non-null.
   */
  public GiftChatPanelBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView ivGoldIcon,
      @NonNull com.talvetra.momo.android.view.CircleImageView ivSendAvatar,
      @NonNull LinearLayout linProfile, @NonNull RelativeLayout relaExtTab,
      @NonNull RelativeLayout parentLayout, @NonNull RoundCornerRelativeLayout rlSendParent,
      @NonNull RecyclerView rvGiftTab, @NonNull RelativeLayout sheetContentLayout,
      @NonNull BaseTextView tvChongzhi, @NonNull BaseTextView tvGiftUserName,
      @NonNull BaseTextView tvGoldNumber, @NonNull BaseTextView tvRepeat,
      @NonNull BaseTextView tvSend, @NonNull BaseTextView tvSentText, @NonNull View vLine,
      @NonNull View viewOne, @NonNull ImageView viewTwo, @NonNull ViewPager vpGiftList) {
    this.rootView = rootView;
    this.ivGoldIcon = ivGoldIcon;
    this.ivSendAvatar = ivSendAvatar;
    this.linProfile = linProfile;
    this.relaExtTab = relaExtTab;
    this.parentLayout = parentLayout;
    this.rlSendParent = rlSendParent;
    this.rvGiftTab = rvGiftTab;
    this.sheetContentLayout = sheetContentLayout;
    this.tvChongzhi = tvChongzhi;
    this.tvGiftUserName = tvGiftUserName;
    this.tvGoldNumber = tvGoldNumber;
    this.tvRepeat = tvRepeat;
    this.tvSend = tvSend;
    this.tvSentText = tvSentText;
    this.vLine = vLine;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.vpGiftList = vpGiftList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftChatPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftChatPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params for the root without adding it.
    // Attaching happens below by hand, so bind always receives the inflated root; inflating with
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.view_gift_chat_panel, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftChatPanelBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a failed lookup it still holds the id that was
    // not found, for the message after the block.
    int id;
    // Each break leaves this labeled block early, skips the return and reaches the throw. Lookups
    // run in field order, so only the first absent view is reported. For example, if iv_gold_icon
    // exists but iv_send_avatar does not, id equals R.id.iv_send_avatar at the break and the
    // exception names that resource.
    missingId: {
      id = R.id.iv_gold_icon;
      // findChildViewById searches below the root and returns null when no view has the id. A view
      // of another class under this id fails the assignment's cast with ClassCastException instead
      // of breaking.
      CircleImageView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldIcon == null) {
        break missingId;
      }

      id = R.id.iv_send_avatar;
      com.talvetra.momo.android.view.CircleImageView ivSendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSendAvatar == null) {
        break missingId;
      }

      id = R.id.lin_profile;
      LinearLayout linProfile = ViewBindings.findChildViewById(rootView, id);
      if (linProfile == null) {
        break missingId;
      }

      id = R.id.rela_ext_tab;
      RelativeLayout relaExtTab = ViewBindings.findChildViewById(rootView, id);
      if (relaExtTab == null) {
        break missingId;
      }

      // This view is not looked up, because the root itself serves as parentLayout. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.rl_send_parent;
      RoundCornerRelativeLayout rlSendParent = ViewBindings.findChildViewById(rootView, id);
      if (rlSendParent == null) {
        break missingId;
      }

      id = R.id.rv_gift_tab;
      RecyclerView rvGiftTab = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftTab == null) {
        break missingId;
      }

      id = R.id.sheetContentLayout;
      RelativeLayout sheetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_chongzhi;
      BaseTextView tvChongzhi = ViewBindings.findChildViewById(rootView, id);
      if (tvChongzhi == null) {
        break missingId;
      }

      id = R.id.tv_gift_user_name;
      BaseTextView tvGiftUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftUserName == null) {
        break missingId;
      }

      id = R.id.tv_gold_number;
      BaseTextView tvGoldNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNumber == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      BaseTextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_send;
      BaseTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_sent_text;
      BaseTextView tvSentText = ViewBindings.findChildViewById(rootView, id);
      if (tvSentText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_one;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.view_two;
      ImageView viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      id = R.id.vp_gift_list;
      ViewPager vpGiftList = ViewBindings.findChildViewById(rootView, id);
      if (vpGiftList == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups found a view.
      return new GiftChatPanelBinding((RelativeLayout) rootView, ivGoldIcon, ivSendAvatar, linProfile,
          relaExtTab, parentLayout, rlSendParent, rvGiftTab, sheetContentLayout, tvChongzhi,
          tvGiftUserName, tvGoldNumber, tvRepeat, tvSend, tvSentText, vLine, viewOne, viewTwo,
          vpGiftList);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
