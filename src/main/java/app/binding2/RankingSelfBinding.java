/*
 * Binds the item_ranking_self layout, a FrameLayout root that holds a shape background, a
 * ConstraintLayout content area, an avatar with a frame image, and three text views. Callers
 * inflate through inflate or wrap an existing root with bind. bind checks the seven child ids in
 * order and throws on the first one missing, naming that id. Once built, the instance has all
 * fields non-null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.hjq.shape.view.ShapeView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class RankingSelfBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * bgView is resolved first, so if several views are missing, bg_view is the one reported.
   */
  @NonNull
  public final ShapeView bgView;

  /**
   * This holds the view found under content_cl.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * This holds the view found under ivAvatar. It must be a TopCropImageView, because the generic
   * lookup casts to the variable's type.
   */
  @NonNull
  public final TopCropImageView avatar;

  @NonNull
  public final ImageView avatarFrame;

  @NonNull
  public final BaseTextView name;

  @NonNull
  public final BaseTextView rank;

  @NonNull
  public final BaseTextView score;

  /**
   * The constructor assigns each argument to one field in the same order as the lookups in bind.
   */
  public RankingSelfBinding(@NonNull FrameLayout rootView, @NonNull ShapeView bgView,
      @NonNull ConstraintLayout contentCl, @NonNull TopCropImageView ivAvatar,
      @NonNull ImageView ivAvatarFrame, @NonNull BaseTextView tvName,
      @NonNull BaseTextView tvRank, @NonNull BaseTextView tvScore) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.content = contentCl;
    this.avatar = ivAvatar;
    this.avatarFrame = ivAvatarFrame;
    this.name = tvName;
    this.rank = tvRank;
    this.score = tvScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. When attachToParent is true, the explicit addView
    // below does that, and parent must then be non-null for the call to succeed.
    View root = inflater.inflate(R.layout.item_ranking_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingSelfBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup searches only below this root, so ids such as tvName can also be used in other
      // layouts without conflict.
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

      // The cast to FrameLayout throws ClassCastException if the root is any other view type.
      return new RankingSelfBinding((FrameLayout) rootView, bgView, contentCl, ivAvatar,
          ivAvatarFrame, tvName, tvRank, tvScore);
    }
    // id keeps the value set just before the failing lookup. For example, a layout without tvRank
    // reports tvRank even if tvScore is also absent, because tvScore is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
