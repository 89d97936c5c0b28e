/*
 * Binds the item_bot_info_album_card layout: a FrameLayout root with thirteen required children
 * found by id. One of the children is an included layout, which is exposed as its own binding and
 * not as a plain view. bind walks the ids in a fixed order and wraps the include with
 * IncludeFeedStatusBinding.bind as it goes. It constructs the card binding only when every lookup
 * succeeds; otherwise it throws NullPointerException with the first missing id. inflate creates
 * the tree and delegates to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class ItemBotInfoAlbumCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout editFl;

  /**
   * Holds the binding returned by IncludeFeedStatusBinding.bind for the included view, not the
   * view itself.
   */
  @NonNull
  public final IncludeFeedStatusBinding includeFeedStatus;

  @NonNull
  public final CustomCroppedImageView ivBg;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivPaid;

  @NonNull
  public final AppCompatImageView levelIv;

  @NonNull
  public final ShapeLinearLayout levelLl;

  @NonNull
  public final BaseTextView levelTv;

  @NonNull
  public final ShapeLinearLayout lockedLl;

  @NonNull
  public final FrameLayout paidBotStroke;

  @NonNull
  public final FixAspectRatioLinearLayout paidLl;

  @NonNull
  public final BaseTextView paidTv;

  @NonNull
  public final FrameLayout reviewStatusFl;

  public ItemBotInfoAlbumCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout editFl, @NonNull IncludeFeedStatusBinding includeFeedStatus,
      @NonNull CustomCroppedImageView ivBg, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivPaid, @NonNull AppCompatImageView levelIv,
      @NonNull ShapeLinearLayout levelLl, @NonNull BaseTextView levelTv,
      @NonNull ShapeLinearLayout lockedLl, @NonNull FrameLayout paidBotStroke,
      @NonNull FixAspectRatioLinearLayout paidLl, @NonNull BaseTextView paidTv,
      @NonNull FrameLayout reviewStatusFl) {
    this.rootView = rootView;
    this.editFl = editFl;
    this.includeFeedStatus = includeFeedStatus;
    this.ivBg = ivBg;
    this.ivEdit = ivEdit;
    this.ivPaid = ivPaid;
    this.levelIv = levelIv;
    this.levelLl = levelLl;
    this.levelTv = levelTv;
    this.lockedLl = lockedLl;
    this.paidBotStroke = paidBotStroke;
    this.paidLl = paidLl;
    this.paidTv = paidTv;
    this.reviewStatusFl = reviewStatusFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root typed as FrameLayout; it is the view that bind received.
    return rootView;
  }

  @NonNull
  public static ItemBotInfoAlbumCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBotInfoAlbumCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, so bind gets the inflated
    // root and not the parent.
    View root = inflater.inflate(R.layout.item_bot_info_album_card, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotInfoAlbumCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so when a lookup returns null and the block is left, id
      // names that view.
      id = R.id.edit_fl;
      FrameLayout editFl = ViewBindings.findChildViewById(rootView, id);
      if (editFl == null) {
        break missingId;
      }

      id = R.id.include_feed_status;
      // The include is fetched as a plain View, because only its presence is checked here; the
      // nested binding is built from it next.
      View includeFeedStatus = ViewBindings.findChildViewById(rootView, id);
      if (includeFeedStatus == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. The included layout is therefore bound
      // even when a later view turns out to be missing and this method then throws.
      IncludeFeedStatusBinding binding_includeFeedStatus = IncludeFeedStatusBinding.bind(includeFeedStatus);

      id = R.id.iv_bg;
      // The result of findChildViewById is cast to the declared type, so a view of the wrong class
      // with this id throws ClassCastException instead of being reported as missing.
      CustomCroppedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivPaid;
      AppCompatImageView ivPaid = ViewBindings.findChildViewById(rootView, id);
      if (ivPaid == null) {
        break missingId;
      }

      id = R.id.level_iv;
      AppCompatImageView levelIv = ViewBindings.findChildViewById(rootView, id);
      if (levelIv == null) {
        break missingId;
      }

      id = R.id.level_ll;
      ShapeLinearLayout levelLl = ViewBindings.findChildViewById(rootView, id);
      if (levelLl == null) {
        break missingId;
      }

      id = R.id.level_tv;
      BaseTextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.locked_ll;
      ShapeLinearLayout lockedLl = ViewBindings.findChildViewById(rootView, id);
      if (lockedLl == null) {
        break missingId;
      }

      id = R.id.paid_bot_stroke;
      FrameLayout paidBotStroke = ViewBindings.findChildViewById(rootView, id);
      if (paidBotStroke == null) {
        break missingId;
      }

      id = R.id.paid_ll;
      FixAspectRatioLinearLayout paidLl = ViewBindings.findChildViewById(rootView, id);
      if (paidLl == null) {
        break missingId;
      }

      id = R.id.paid_tv;
      BaseTextView paidTv = ViewBindings.findChildViewById(rootView, id);
      if (paidTv == null) {
        break missingId;
      }

      id = R.id.review_status_fl;
      FrameLayout reviewStatusFl = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusFl == null) {
        break missingId;
      }

      // The constructor gets binding_includeFeedStatus, not the raw include view, to match the
      // field's type. The FrameLayout cast runs only after all thirteen lookups have passed.
      return new ItemBotInfoAlbumCardBinding((FrameLayout) rootView, editFl, binding_includeFeedStatus,
          ivBg, ivEdit, ivPaid, levelIv, levelLl, levelTv, lockedLl, paidBotStroke, paidLl,
          paidTv, reviewStatusFl);
    }
    // Example: if edit_fl and include_feed_status are found but iv_bg is not, id is R.id.iv_bg at
    // the break. The nested binding already made is dropped, and the message names iv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
