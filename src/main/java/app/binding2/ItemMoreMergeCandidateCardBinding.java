/*
 * Gives typed access to the item_more_merge_candidate_card layout: a confirm button, three dot
 * views, a streaming-dots row, a content column, a bottom frame and a custom scroll view. inflate
 * creates the tree without attaching and hands the root to bind. bind resolves the eight children
 * in alphabetical id order and stops at the first one that is absent. The message of the resulting
 * exception names the missing id.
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

import com.hjq.shape.view.ShapeButton;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.message.msg.widgets.CardNestedScrollView;

public final class ItemMoreMergeCandidateCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton confirm;

  @NonNull
  public final View cardDotOne;

  @NonNull
  public final View cardDotThree;

  @NonNull
  public final View cardDotTwo;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final LinearLayout streamingDots;

  @NonNull
  public final CardNestedScrollView scrollContent;

  /**
   * Parameters map to fields under other names: btnConfirm to confirm, contentLl to contentLayout,
   * flBottom to bottomFrame, llStreamingDots to streamingDots and svContent to scrollContent.
   */
  public ItemMoreMergeCandidateCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnConfirm, @NonNull View cardDotOne, @NonNull View cardDotThree,
      @NonNull View cardDotTwo, @NonNull LinearLayout contentLl,
      @NonNull FrameLayout flBottom, @NonNull LinearLayout llStreamingDots,
      @NonNull CardNestedScrollView svContent) {
    this.rootView = rootView;
    this.confirm = btnConfirm;
    this.cardDotOne = cardDotOne;
    this.cardDotThree = cardDotThree;
    this.cardDotTwo = cardDotTwo;
    this.contentLayout = contentLl;
    this.bottomFrame = flBottom;
    this.streamingDots = llStreamingDots;
    this.scrollContent = svContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreMergeCandidateCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreMergeCandidateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value while a non-null parent still shapes
    // its layout params. The addView below attaches it when asked, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_more_merge_candidate_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreMergeCandidateCardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing only the earliest one is
      // reported. For example, missing card_dot_two and sv_content reports card_dot_two.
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

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ll_streaming_dots;
      LinearLayout llStreamingDots = ViewBindings.findChildViewById(rootView, id);
      if (llStreamingDots == null) {
        break missingId;
      }

      id = R.id.sv_content;
      CardNestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      // Note the order here: the dots are passed as one, three, two to match the constructor's
      // parameter order, not their visual names. The root must be a ConstraintLayout or the cast
      // throws.
      return new ItemMoreMergeCandidateCardBinding((ConstraintLayout) rootView, btnConfirm,
          cardDotOne, cardDotThree, cardDotTwo, contentLl, flBottom, llStreamingDots, svContent);
    }
    // The id still holds the value of the failed step, so the message gives its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
