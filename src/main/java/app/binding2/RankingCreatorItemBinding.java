/*
 * Holds typed references to the root ConstraintLayout of R.layout.item_ranking_creator_list and
 * thirteen of its child views. inflate inflates the layout without attaching it, optionally adds
 * it to a parent, and passes the root to bind. bind finds each child by id in a fixed order and
 * stops at the first one that is absent. The constructor then stores all references in final
 * fields, so the instance stays tied to that one tree.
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

import com.dd.base.weight.BaseTextView;
import com.hjq.shape.view.ShapeView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class RankingCreatorItemBinding implements ViewBinding {
  /**
   * The layout root itself. It is separate from contentCl, which is a ConstraintLayout found by id
   * further down.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as the ShapeView class from com.hjq.shape, so the layout must declare that exact class
   * or a subclass under bg_view.
   */
  @NonNull
  public final ShapeView bgView;

  @NonNull
  public final ConstraintLayout contentCl;

  /**
   * Typed as TopCropImageView; a plain ImageView under ivAvatar would not be assignable.
   */
  @NonNull
  public final TopCropImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivRankIcon;

  @NonNull
  public final LinearLayout llImages;

  /**
   * Typed as plain View, so any view class may sit under space_placeholder.
   */
  @NonNull
  public final View spacePlaceholder;

  @NonNull
  public final FrameLayout startFl;

  @NonNull
  public final BaseTextView tvDescription;

  @NonNull
  public final BaseTextView tvName;

  @NonNull
  public final BaseTextView tvRank;

  @NonNull
  public final BaseTextView tvScore;

  /**
   * Stores the references as given, with no lookup or check. Going through bind ensures every
   * reference is non-null.
   */
  public RankingCreatorItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView bgView,
      @NonNull ConstraintLayout contentCl, @NonNull TopCropImageView ivAvatar,
      @NonNull ImageView ivAvatarFrame, @NonNull ImageView ivRank, @NonNull ImageView ivRankIcon,
      @NonNull LinearLayout llImages, @NonNull View spacePlaceholder,
      @NonNull FrameLayout startFl, @NonNull BaseTextView tvDescription,
      @NonNull BaseTextView tvName, @NonNull BaseTextView tvRank, @NonNull BaseTextView tvScore) {
    this.root = rootView;
    this.bgView = bgView;
    this.contentCl = contentCl;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivRank = ivRank;
    this.ivRankIcon = ivRankIcon;
    this.llImages = llImages;
    this.spacePlaceholder = spacePlaceholder;
    this.startFl = startFl;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankingCreatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingCreatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent's layout params are used, then attaches by hand. A
    // true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_ranking_creator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingCreatorItemBinding bind(@NonNull View rootView) {
    // id holds the id being looked up when a break happens. Lookups run bg_view, content_cl,
    // ivAvatar, … tvScore, so if ivRank and tvScore are both missing, only ivRank is reported. The
    // ids mix snake_case and camelCase, and each one must match the layout exactly.
    int id;
    missingId: {
      id = R.id.bg_view;
      ShapeView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      TopCropImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrame;
      ImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.ivRankIcon;
      ImageView ivRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRankIcon == null) {
        break missingId;
      }

      id = R.id.llImages;
      LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
      if (llImages == null) {
        break missingId;
      }

      id = R.id.space_placeholder;
      View spacePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (spacePlaceholder == null) {
        break missingId;
      }

      id = R.id.start_fl;
      FrameLayout startFl = ViewBindings.findChildViewById(rootView, id);
      if (startFl == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      BaseTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      BaseTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvScore;
      BaseTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new RankingCreatorItemBinding((ConstraintLayout) rootView, bgView, contentCl, ivAvatar,
          ivAvatarFrame, ivRank, ivRankIcon, llImages, spacePlaceholder, startFl, tvDescription,
          tvName, tvRank, tvScore);
    }
    // Reached only by a break. getResourceName gives the readable name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
