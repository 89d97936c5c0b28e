/*
 * Binds the view_visitor_login_tips layout, whose root is a ShadowLayout, to two ImageViews, a
 * LinearLayout and two BaseTextViews found beneath it. inflate builds the tree and passes the root
 * to bind. bind resolves the children in declaration order and throws a NullPointerException
 * naming the first ID it cannot find. The slContainer field and rootView refer to the same
 * ShadowLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.lihang.ShadowLayout;

public final class ViewVisitorLoginTipsBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ImageView ivVisitorLoginArrow;

  @NonNull
  public final ImageView ivVisitorLoginIcon;

  @NonNull
  public final LinearLayout llRewardCoin;

  @NonNull
  public final ShadowLayout slContainer;

  @NonNull
  public final BaseTextView tvRewardCoin;

  @NonNull
  public final BaseTextView tvVisitorLoginTips;

  public ViewVisitorLoginTipsBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView ivVisitorLoginArrow, @NonNull ImageView ivVisitorLoginIcon,
      @NonNull LinearLayout llRewardCoin, @NonNull ShadowLayout slContainer,
      @NonNull BaseTextView tvRewardCoin, @NonNull BaseTextView tvVisitorLoginTips) {
    this.rootView = rootView;
    this.ivVisitorLoginArrow = ivVisitorLoginArrow;
    this.ivVisitorLoginIcon = ivVisitorLoginIcon;
    this.llRewardCoin = llRewardCoin;
    this.slContainer = slContainer;
    this.tvRewardCoin = tvRewardCoin;
    this.tvVisitorLoginTips = tvVisitorLoginTips;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVisitorLoginTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVisitorLoginTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root rather than the parent, and bind
    // requires that root. Attaching then goes through addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_visitor_login_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVisitorLoginTipsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so on a break it names the missing view. For example,
    // with both icons present but ll_reward_coin absent, the message ends with that resource's
    // name and no later views are checked.
    missingId: {
      id = R.id.iv_visitor_login_arrow;
      ImageView ivVisitorLoginArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitorLoginArrow == null) {
        break missingId;
      }

      id = R.id.iv_visitor_login_icon;
      ImageView ivVisitorLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitorLoginIcon == null) {
        break missingId;
      }

      id = R.id.ll_reward_coin;
      LinearLayout llRewardCoin = ViewBindings.findChildViewById(rootView, id);
      if (llRewardCoin == null) {
        break missingId;
      }

      // slContainer is the root itself, so it is cast instead of searched for. This step sets no
      // id because it cannot fail with a missing view, only with ClassCastException if the root is
      // another type.
      ShadowLayout slContainer = (ShadowLayout) rootView;

      id = R.id.tv_reward_coin;
      BaseTextView tvRewardCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCoin == null) {
        break missingId;
      }

      id = R.id.tv_visitor_login_tips;
      BaseTextView tvVisitorLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorLoginTips == null) {
        break missingId;
      }

      return new ViewVisitorLoginTipsBinding((ShadowLayout) rootView, ivVisitorLoginArrow,
          ivVisitorLoginIcon, llRewardCoin, slContainer, tvRewardCoin, tvVisitorLoginTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
