/*
 * Gives typed access to the fifteen views of the item_ranking_character_list layout, which is a
 * ConstraintLayout root. The fourteen children are a background shape, a content container, an
 * avatar with its aspect-ratio frame, two rank images, a stats row and frame, and six text views.
 * inflate builds the tree without attaching and passes the root to bind. bind looks up all
 * fourteen children one after another, and the first absent id aborts it with an exception naming
 * that id.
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
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.hjq.shape.view.ShapeView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class ItemRankingCharacterListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeView bg;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TopCropImageView avatar;

  @NonNull
  public final FixAspectRatioFrameLayout avatarFrame;

  @NonNull
  public final ImageView rank;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final LinearLayout stats;

  @NonNull
  public final FrameLayout startFrame;

  @NonNull
  public final BaseTextView description;

  @NonNull
  public final BaseTextView name;

  @NonNull
  public final BaseTextView rankText;

  @NonNull
  public final BaseTextView score;

  @NonNull
  public final BaseTextView stats1;

  @NonNull
  public final BaseTextView stats2;

  /**
   * Parameters are renamed on storage: bgView to bg, contentCl to content, ivAvatar to avatar,
   * ivAvatarFl to avatarFrame, ivRank to rank, ivRankIcon to rankIcon, llStats to stats, startFl
   * to startFrame, tvDescription to description, tvName to name, tvRank to rankText, tvScore to
   * score, and tvStats1 and tvStats2 to stats1 and stats2.
   */
  public ItemRankingCharacterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeView bgView, @NonNull ConstraintLayout contentCl,
      @NonNull TopCropImageView ivAvatar, @NonNull FixAspectRatioFrameLayout ivAvatarFl,
      @NonNull ImageView ivRank, @NonNull ImageView ivRankIcon, @NonNull LinearLayout llStats,
      @NonNull FrameLayout startFl, @NonNull BaseTextView tvDescription,
      @NonNull BaseTextView tvName, @NonNull BaseTextView tvRank, @NonNull BaseTextView tvScore,
      @NonNull BaseTextView tvStats1, @NonNull BaseTextView tvStats2) {
    this.rootView = rootView;
    this.bg = bgView;
    this.content = contentCl;
    this.avatar = ivAvatar;
    this.avatarFrame = ivAvatarFl;
    this.rank = ivRank;
    this.rankIcon = ivRankIcon;
    this.stats = llStats;
    this.startFrame = startFl;
    this.description = tvDescription;
    this.name = tvName;
    this.rankText = tvRank;
    this.score = tvScore;
    this.stats1 = tvStats1;
    this.stats2 = tvStats2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingCharacterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingCharacterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root handed to bind. A non-null
    // parent only contributes layout params here. When attachToParent is true, addView attaches
    // the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_ranking_character_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingCharacterListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // The ids mix naming styles, such as bg_view, ivAvatar_fl and tvStats1. Each constant must
      // match the layout exactly, or that step breaks out as missing.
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

      // The same id name can appear in other layouts, so this lookup only searches below this
      // root. A view with the same id elsewhere in the window is never picked up.
      id = R.id.ivAvatar;
      TopCropImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar_fl;
      FixAspectRatioFrameLayout ivAvatarFl = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFl == null) {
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

      id = R.id.llStats;
      LinearLayout llStats = ViewBindings.findChildViewById(rootView, id);
      if (llStats == null) {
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

      id = R.id.tvStats1;
      BaseTextView tvStats1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStats1 == null) {
        break missingId;
      }

      id = R.id.tvStats2;
      BaseTextView tvStats2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStats2 == null) {
        break missingId;
      }

      // This point is reached only after all fourteen lookups succeed. The root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new ItemRankingCharacterListBinding((ConstraintLayout) rootView, bgView, contentCl,
          ivAvatar, ivAvatarFl, ivRank, ivRankIcon, llStats, startFl, tvDescription, tvName, tvRank,
          tvScore, tvStats1, tvStats2);
    }
    // The id holds whichever lookup failed first. For example, a layout lacking tvScore and
    // tvStats2 reports tvScore, since it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
