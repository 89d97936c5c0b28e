/*
 * Binds the item_mine_world_view_card layout, whose root is a ConstraintLayout, collecting seven
 * descendant views and one nested binding for an included layout. inflate builds the view tree and
 * delegates to bind, which looks ids up in a fixed order and stops at the first missing one,
 * naming it in a NullPointerException. For the include, bind finds the view carrying the include
 * id and wraps it with MineListStatusBinding.bind. Callers then reach the included views through
 * includeMineListStatus rather than a raw View.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;
import com.talvetra.miraimind.weights.MultiAvatarView;

public final class MineWorldViewCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentCl;

  /**
   * Holds a binding, not a view: the included layout's views are reached through it.
   */
  @NonNull
  public final MineListStatusBinding includeMineListStatus;

  @NonNull
  public final CustomCroppedImageView ivProfileStatus;

  @NonNull
  public final MultiAvatarView multiAvatarView;

  @NonNull
  public final ConstraintLayout nameCl;

  @NonNull
  public final FrameLayout reviewStatusFl;

  @NonNull
  public final BaseTextView tvDes;

  @NonNull
  public final BaseTextView tvName;

  /**
   * Receives the nested binding already built; nothing here re-checks the included layout.
   */
  public MineWorldViewCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentCl, @NonNull MineListStatusBinding includeMineListStatus,
      @NonNull CustomCroppedImageView ivProfileStatus, @NonNull MultiAvatarView multiAvatarView,
      @NonNull ConstraintLayout nameCl, @NonNull FrameLayout reviewStatusFl,
      @NonNull BaseTextView tvDes, @NonNull BaseTextView tvName) {
    this.rootView = rootView;
    this.contentCl = contentCl;
    this.includeMineListStatus = includeMineListStatus;
    this.ivProfileStatus = ivProfileStatus;
    this.multiAvatarView = multiAvatarView;
    this.nameCl = nameCl;
    this.reviewStatusFl = reviewStatusFl;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineWorldViewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineWorldViewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_world_view_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineWorldViewCardBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_cl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.include_mine_list_status;
      // Kept as a plain View because only its presence is tested here; typed access comes from the
      // nested binding created next.
      View includeMineListStatus = ViewBindings.findChildViewById(rootView, id);
      if (includeMineListStatus == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, and any exception it raises
      // leaves this method directly rather than through the missing-id path; id still holds
      // R.id.include_mine_list_status at this point.
      MineListStatusBinding binding_includeMineListStatus = MineListStatusBinding.bind(includeMineListStatus);

      id = R.id.iv_profile_status;
      CustomCroppedImageView ivProfileStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileStatus == null) {
        break missingId;
      }

      id = R.id.multiAvatarView;
      MultiAvatarView multiAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (multiAvatarView == null) {
        break missingId;
      }

      id = R.id.name_cl;
      ConstraintLayout nameCl = ViewBindings.findChildViewById(rootView, id);
      if (nameCl == null) {
        break missingId;
      }

      id = R.id.review_status_fl;
      FrameLayout reviewStatusFl = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusFl == null) {
        break missingId;
      }

      id = R.id.tvDes;
      BaseTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a root of another class fails with
      // ClassCastException, and only after every lookup succeeds.
      return new MineWorldViewCardBinding((ConstraintLayout) rootView, contentCl,
          binding_includeMineListStatus, ivProfileStatus, multiAvatarView, nameCl, reviewStatusFl,
          tvDes, tvName);
    }
    // Example: a layout without tvName gets through the first seven steps, breaks out at the last
    // one, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
