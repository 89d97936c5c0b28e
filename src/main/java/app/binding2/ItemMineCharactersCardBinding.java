/*
 * Binds the mine-characters card layout: a FrameLayout root with fifteen children. One of them is
 * a nested include that is wrapped in its own binding, and the rest are image views, text views,
 * frames and plain Views. inflate creates the tree and calls bind. bind looks up each child by id
 * in a fixed order, binds the include as soon as its view is found, and throws on the first
 * missing id. The returned holder exposes every child through final fields, and the include's own
 * children are reached through includeFeedStatus.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class ItemMineCharactersCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final IncludeFeedStatusBinding includeFeedStatus;

  @NonNull
  public final CustomCroppedImageView ivBg;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPaid;

  @NonNull
  public final CustomCroppedImageView ivProfileStatus;

  @NonNull
  public final FrameLayout paidBotStroke;

  @NonNull
  public final FrameLayout reviewStatusFl;

  @NonNull
  public final BaseTextView tvChat;

  @NonNull
  public final BaseTextView tvCreator;

  @NonNull
  public final BaseTextView tvFire;

  @NonNull
  public final BaseTextView tvName;

  @NonNull
  public final BaseTextView tvUnlocked;

  @NonNull
  public final View vCovers;

  @NonNull
  public final View vCoversTop;

  public ItemMineCharactersCardBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeFeedStatusBinding includeFeedStatus, @NonNull CustomCroppedImageView ivBg,
      @NonNull ImageView ivGif, @NonNull ImageView ivMore, @NonNull ImageView ivPaid,
      @NonNull CustomCroppedImageView ivProfileStatus, @NonNull FrameLayout paidBotStroke,
      @NonNull FrameLayout reviewStatusFl, @NonNull BaseTextView tvChat,
      @NonNull BaseTextView tvCreator, @NonNull BaseTextView tvFire, @NonNull BaseTextView tvName,
      @NonNull BaseTextView tvUnlocked, @NonNull View vCovers, @NonNull View vCoversTop) {
    this.rootView = rootView;
    this.includeFeedStatus = includeFeedStatus;
    this.ivBg = ivBg;
    this.ivGif = ivGif;
    this.ivMore = ivMore;
    this.ivPaid = ivPaid;
    this.ivProfileStatus = ivProfileStatus;
    this.paidBotStroke = paidBotStroke;
    this.reviewStatusFl = reviewStatusFl;
    this.tvChat = tvChat;
    this.tvCreator = tvCreator;
    this.tvFire = tvFire;
    this.tvName = tvName;
    this.tvUnlocked = tvUnlocked;
    this.vCovers = vCovers;
    this.vCoversTop = vCoversTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineCharactersCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineCharactersCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root manually. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_mine_characters_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineCharactersCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so the code after this block can report the first child
    // that was not found.
    missingId: {
      id = R.id.include_feed_status;
      // The include is first found as a plain View, because its root is passed on to its own
      // binding class and not stored directly.
      View includeFeedStatus = ViewBindings.findChildViewById(rootView, id);
      if (includeFeedStatus == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Any exception from IncludeFeedStatusBinding.bind is
      // thrown before the later children are checked, and it comes from that class rather than
      // from the missing-id message below.
      IncludeFeedStatusBinding binding_includeFeedStatus = IncludeFeedStatusBinding.bind(includeFeedStatus);

      id = R.id.iv_bg;
      // The view found here is cast to the declared type on assignment. A view of another class
      // under iv_bg fails with ClassCastException instead of the missing-view error.
      CustomCroppedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPaid;
      ImageView ivPaid = ViewBindings.findChildViewById(rootView, id);
      if (ivPaid == null) {
        break missingId;
      }

      id = R.id.iv_profile_status;
      CustomCroppedImageView ivProfileStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileStatus == null) {
        break missingId;
      }

      id = R.id.paid_bot_stroke;
      FrameLayout paidBotStroke = ViewBindings.findChildViewById(rootView, id);
      if (paidBotStroke == null) {
        break missingId;
      }

      id = R.id.review_status_fl;
      FrameLayout reviewStatusFl = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusFl == null) {
        break missingId;
      }

      id = R.id.tvChat;
      BaseTextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvCreator;
      BaseTextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tvFire;
      BaseTextView tvFire = ViewBindings.findChildViewById(rootView, id);
      if (tvFire == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUnlocked;
      BaseTextView tvUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlocked == null) {
        break missingId;
      }

      id = R.id.vCovers;
      // vCovers and vCoversTop only need to exist. Any view class with these ids is accepted as a
      // plain View.
      View vCovers = ViewBindings.findChildViewById(rootView, id);
      if (vCovers == null) {
        break missingId;
      }

      id = R.id.vCoversTop;
      View vCoversTop = ViewBindings.findChildViewById(rootView, id);
      if (vCoversTop == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws. The include's binding is passed in
      // place of a view for the second argument.
      return new ItemMineCharactersCardBinding((FrameLayout) rootView, binding_includeFeedStatus,
          ivBg, ivGif, ivMore, ivPaid, ivProfileStatus, paidBotStroke, reviewStatusFl, tvChat,
          tvCreator, tvFire, tvName, tvUnlocked, vCovers, vCoversTop);
    }
    // Example: if everything up to tvName is present but tvUnlocked is absent, id holds
    // R.id.tvUnlocked and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
