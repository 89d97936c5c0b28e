/*
 * Binds the item_custom_and_story_story_card layout, rooted in a ConstraintLayout, to ten required
 * child views held in public final fields. The inflate overloads create the tree and delegate to
 * bind. bind searches for each child by ID, records the ID it is about to look up, and either
 * builds the binding or throws a NullPointerException naming the first missing ID. Children
 * include a ShapeButton, a CardNestedScrollView and three plain View dots, and a child whose class
 * differs from the declared type fails with ClassCastException rather than the missing-view error.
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
import com.hjq.shape.view.ShapeButton;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.message.msg.widgets.CardNestedScrollView;

public final class ItemStoryCardBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout there.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeButton btnConfirm;

  @NonNull
  public final View cardDotOne;

  @NonNull
  public final View cardDotThree;

  @NonNull
  public final View cardDotTwo;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivScrollArrow;

  @NonNull
  public final LinearLayout llStreamingDots;

  @NonNull
  public final CardNestedScrollView svContent;

  @NonNull
  public final BaseShapeTextView tvModelName;

  /**
   * Dot parameters run one, three, two, which follows the lookup order in bind; callers must pass
   * them by that position, not by numeric order.
   */
  public ItemStoryCardBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton btnConfirm,
      @NonNull View cardDotOne, @NonNull View cardDotThree, @NonNull View cardDotTwo,
      @NonNull LinearLayout contentLl, @NonNull FrameLayout flBottom,
      @NonNull ImageView ivScrollArrow, @NonNull LinearLayout llStreamingDots,
      @NonNull CardNestedScrollView svContent, @NonNull BaseShapeTextView tvModelName) {
    this.root = rootView;
    this.btnConfirm = btnConfirm;
    this.cardDotOne = cardDotOne;
    this.cardDotThree = cardDotThree;
    this.cardDotTwo = cardDotTwo;
    this.contentLl = contentLl;
    this.flBottom = flBottom;
    this.ivScrollArrow = ivScrollArrow;
    this.llStreamingDots = llStreamingDots;
    this.svContent = svContent;
    this.tvModelName = tvModelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemStoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ConstraintLayout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.item_custom_and_story_story_card, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryCardBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // Because id is set before each search, a break leaves the unresolved ID in id. The order
    // matters when several views are missing: if card_dot_two and card_dot_three are both absent,
    // card_dot_three is checked first and is the one reported.
    missingId: {
      id = R.id.btn_confirm;
      ShapeButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.card_dot_one;
      // The three dot views are typed as View, so only their absence can stop binding here.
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
      // CardNestedScrollView is a project class, so a view with this ID of any other class throws
      // ClassCastException on assignment.
      CardNestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      BaseShapeTextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the root must be a ConstraintLayout or the cast
      // throws.
      return new ItemStoryCardBinding((ConstraintLayout) rootView, btnConfirm, cardDotOne,
          cardDotThree, cardDotTwo, contentLl, flBottom, ivScrollArrow, llStreamingDots, svContent,
          tvModelName);
    }
    // getResourceName gives the package:type/entry form of the ID recorded before the failing
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
