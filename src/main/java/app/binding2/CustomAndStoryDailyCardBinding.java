/*
 * Binds the item_custom_and_story_daily_card layout to typed final fields under a ConstraintLayout
 * root. Either inflate overload builds the view tree and passes it to bind. bind resolves twelve
 * ids in a fixed order, stops at the first that has no view, and throws a NullPointerException
 * naming it. Only once all twelve resolve does bind cast the root and construct the binding, so a
 * returned instance never has a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.hjq.shape.view.ShapeButton;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.message.msg.widgets.CardNestedScrollView;

public final class CustomAndStoryDailyCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnConfirm;

  /**
   * The three dot fields are plain Views found by card_dot_one, card_dot_two and card_dot_three.
   * The constructor and bind take them in the order one, three, two.
   */
  @NonNull
  public final View cardDotOne;

  @NonNull
  public final View cardDotThree;

  @NonNull
  public final View cardDotTwo;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivScrollArrow;

  @NonNull
  public final LinearLayout llStreamingDots;

  @NonNull
  public final CardNestedScrollView svContent;

  @NonNull
  public final BaseTextView tvBotName;

  @NonNull
  public final BaseTextView tvContent;

  @NonNull
  public final FixAspectRatioFrameLayout tvFl;

  @NonNull
  public final BaseShapeTextView tvModelName;

  /**
   * cardDotThree is the third argument and cardDotTwo the fourth. Both are typed View, so passing
   * them in one, two, three order compiles but swaps the two fields. The call at the end of bind
   * must stay in step with this parameter list.
   */
  public CustomAndStoryDailyCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnConfirm, @NonNull View cardDotOne, @NonNull View cardDotThree,
      @NonNull View cardDotTwo, @NonNull FrameLayout flBottom, @NonNull ImageView ivScrollArrow,
      @NonNull LinearLayout llStreamingDots, @NonNull CardNestedScrollView svContent,
      @NonNull BaseTextView tvBotName, @NonNull BaseTextView tvContent,
      @NonNull FixAspectRatioFrameLayout tvFl, @NonNull BaseShapeTextView tvModelName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cardDotOne = cardDotOne;
    this.cardDotThree = cardDotThree;
    this.cardDotTwo = cardDotTwo;
    this.flBottom = flBottom;
    this.ivScrollArrow = ivScrollArrow;
    this.llStreamingDots = llStreamingDots;
    this.svContent = svContent;
    this.tvBotName = tvBotName;
    this.tvContent = tvContent;
    this.tvFl = tvFl;
    this.tvModelName = tvModelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAndStoryDailyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, since it always gets false. A non-null parent
   * only supplies layout params, and the addView below does the attaching. attachToParent true
   * with a null parent throws NullPointerException there.
   */
  @NonNull
  public static CustomAndStoryDailyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_and_story_daily_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAndStoryDailyCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Every null check breaks out of this block with id still set to the failing lookup. Example:
    // if the first eleven ids resolve but tv_model_name does not, id equals R.id.tv_model_name at
    // the break, and that name ends up in the message.
    missingId: {
      id = R.id.btn_confirm;
      ShapeButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.card_dot_one;
      View cardDotOne = ViewBindings.findChildViewById(rootView, id);
      if (cardDotOne == null) {
        break missingId;
      }

      id = R.id.card_dot_three;
      View cardDotThree = ViewBindings.findChildViewById(rootView, id);
      if (cardDotThree == null) {
        break missingId;
      }

      id = R.id.card_dot_two;
      View cardDotTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardDotTwo == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.iv_scroll_arrow;
      ImageView ivScrollArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollArrow == null) {
        break missingId;
      }

      id = R.id.ll_streaming_dots;
      LinearLayout llStreamingDots = ViewBindings.findChildViewById(rootView, id);
      if (llStreamingDots == null) {
        break missingId;
      }

      id = R.id.sv_content;
      // The local's declared type fixes the generic cast. A view under sv_content that is not a
      // CardNestedScrollView throws ClassCastException here rather than being reported as missing.
      CardNestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_bot_name;
      BaseTextView tvBotName = ViewBindings.findChildViewById(rootView, id);
      if (tvBotName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_fl;
      FixAspectRatioFrameLayout tvFl = ViewBindings.findChildViewById(rootView, id);
      if (tvFl == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      BaseShapeTextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast after all twelve lookups have passed.
      return new CustomAndStoryDailyCardBinding((ConstraintLayout) rootView, btnConfirm, cardDotOne,
          cardDotThree, cardDotTwo, flBottom, ivScrollArrow, llStreamingDots, svContent, tvBotName,
          tvContent, tvFl, tvModelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from getResourceName, so it
    // names the first missing view and no others.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
