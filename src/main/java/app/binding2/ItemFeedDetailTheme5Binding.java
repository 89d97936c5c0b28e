/*
 * Binds the item_feed_detail_theme5 layout, a LinearLayout root with seventeen required children:
 * four image views, six LinearLayout containers, a FrameLayout, five text views and a plain view.
 * inflate creates the tree and hands it to bind. bind resolves every child by id in a fixed order
 * and passes them all to the constructor. The first absent id aborts bind with a
 * NullPointerException naming it. A view of another type under one of these ids makes its typed
 * assignment throw ClassCastException.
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
import com.talvetra.miraimind.weights.CustomCroppedImageView;

/**
 * Instances are built only through the public constructor, which bind also calls. Every field is
 * final and set once, so the views are fixed for the binding's life.
 */
public final class ItemFeedDetailTheme5Binding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * bind expects this exact CustomCroppedImageView type under iv_bg, not a plain ImageView.
   */
  @NonNull
  public final CustomCroppedImageView ivBg;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivPaid;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llCountContainer;

  @NonNull
  public final LinearLayout llCreator;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llFire;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final FrameLayout paidBotStroke;

  @NonNull
  public final BaseTextView tvContent;

  @NonNull
  public final BaseTextView tvCreater;

  @NonNull
  public final BaseTextView tvDes;

  @NonNull
  public final BaseTextView tvFire;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Declared last, matching its position as the final constructor argument and the final lookup in
   * bind.
   */
  @NonNull
  public final ImageView actionButton;

  /**
   * Argument order must match bind's call. Many parameters share a type, such as the six
   * LinearLayouts and the five text views, so swapping two of them would still compile and bind
   * the wrong views.
   */
  public ItemFeedDetailTheme5Binding(@NonNull LinearLayout rootView,
      @NonNull CustomCroppedImageView ivBg, @NonNull ImageView ivGif, @NonNull ImageView ivPaid,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llCountContainer,
      @NonNull LinearLayout llCreator, @NonNull LinearLayout llDesc, @NonNull LinearLayout llFire,
      @NonNull LinearLayout llTag, @NonNull FrameLayout paidBotStroke,
      @NonNull BaseTextView tvContent, @NonNull BaseTextView tvCreater, @NonNull BaseTextView tvDes,
      @NonNull BaseTextView tvFire, @NonNull BaseTextView tvTitle, @NonNull View viewLine,
      @NonNull ImageView actionButton) {
    this.root = rootView;
    this.ivBg = ivBg;
    this.ivGif = ivGif;
    this.ivPaid = ivPaid;
    this.llContainer = llContainer;
    this.llCountContainer = llCountContainer;
    this.llCreator = llCreator;
    this.llDesc = llDesc;
    this.llFire = llFire;
    this.llTag = llTag;
    this.paidBotStroke = paidBotStroke;
    this.tvContent = tvContent;
    this.tvCreater = tvCreater;
    this.tvDes = tvDes;
    this.tvFire = tvFire;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFeedDetailTheme5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater generate layout parameters for the root from it.
   * Attachment then happens only through addView, so attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static ItemFeedDetailTheme5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_detail_theme5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedDetailTheme5Binding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, which is then reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. For example, if ll_tag and tv_fire were
      // both absent, id would still hold ll_tag when the break leaves the block.
      id = R.id.iv_bg;
      CustomCroppedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ivPaid;
      ImageView ivPaid = ViewBindings.findChildViewById(rootView, id);
      if (ivPaid == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_count_container;
      LinearLayout llCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCountContainer == null) {
        break missingId;
      }

      id = R.id.llCreator;
      LinearLayout llCreator = ViewBindings.findChildViewById(rootView, id);
      if (llCreator == null) {
        break missingId;
      }

      id = R.id.llDesc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.llFire;
      LinearLayout llFire = ViewBindings.findChildViewById(rootView, id);
      if (llFire == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      // paid_bot_stroke must be a FrameLayout. A different view type under this id fails the typed
      // assignment with ClassCastException rather than breaking out.
      id = R.id.paid_bot_stroke;
      FrameLayout paidBotStroke = ViewBindings.findChildViewById(rootView, id);
      if (paidBotStroke == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_creater;
      BaseTextView tvCreater = ViewBindings.findChildViewById(rootView, id);
      if (tvCreater == null) {
        break missingId;
      }

      id = R.id.tv_des;
      BaseTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_fire;
      BaseTextView tvFire = ViewBindings.findChildViewById(rootView, id);
      if (tvFire == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Typed as plain View, so any view class under view_line is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.action_button;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root cast runs last, after all seventeen lookups succeed, so a non-LinearLayout root is
      // reported only once every child is found.
      return new ItemFeedDetailTheme5Binding((LinearLayout) rootView, ivBg, ivGif, ivPaid,
          llContainer, llCountContainer, llCreator, llDesc, llFire, llTag, paidBotStroke, tvContent,
          tvCreater, tvDes, tvFire, tvTitle, viewLine, actionButton);
    }
    // Runs only after a break. id then holds the last id tried, which is the missing one, and
    // getResourceName turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
