/*
 * Holds typed references to the views of the activity_create_profile layout: six
 * FreeScrollEditText inputs, several image and text views, layout containers, a RecyclerView and a
 * ScrollView, under a LinearLayout root. inflate and inflateAttach build the view tree from that
 * layout and pass it to bind. bind resolves all nineteen children by ID in a fixed order before
 * calling the constructor, and it throws instead of returning a partial binding. Every field is
 * final, so the instance never changes after construction.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FreeScrollEditText;
import com.talvetra.miraimind.R;
import com.talvetra.momo.android.view.RoundCornerImageView;

public final class CreateProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FreeScrollEditText etAddress;

  @NonNull
  public final FreeScrollEditText etDescription;

  @NonNull
  public final FreeScrollEditText etIdentity;

  @NonNull
  public final FreeScrollEditText etName;

  @NonNull
  public final FreeScrollEditText etRelationship;

  @NonNull
  public final FreeScrollEditText etSecondPerson;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final FixAspectRatioFrameLayout okFl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final BaseTextView tvAvatarTip;

  @NonNull
  public final BaseTextView tvCreateTip;

  @NonNull
  public final BaseTextView tvOk;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Takes views that have already been resolved, in the order bind finds them. Nothing here checks
   * that they come from one inflated tree, so callers building by hand must ensure that.
   */
  public CreateProfileBinding(@NonNull LinearLayout rootView, @NonNull FreeScrollEditText etAddress,
      @NonNull FreeScrollEditText etDescription, @NonNull FreeScrollEditText etIdentity,
      @NonNull FreeScrollEditText etName, @NonNull FreeScrollEditText etRelationship,
      @NonNull FreeScrollEditText etSecondPerson, @NonNull FrameLayout flTitleBar,
      @NonNull RoundCornerImageView ivAvatar, @NonNull ImageView ivAvatarAdd, @NonNull ImageView ivBack,
      @NonNull ImageView ivChange, @NonNull ImageView ivShare,
      @NonNull FixAspectRatioFrameLayout okFl, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollview, @NonNull BaseTextView tvAvatarTip,
      @NonNull BaseTextView tvCreateTip, @NonNull BaseTextView tvOk, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etDescription = etDescription;
    this.etIdentity = etIdentity;
    this.etName = etName;
    this.etRelationship = etRelationship;
    this.etSecondPerson = etSecondPerson;
    this.flTitleBar = flTitleBar;
    this.ivAvatar = ivAvatar;
    this.ivAvatarAdd = ivAvatarAdd;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivShare = ivShare;
    this.okFl = okFl;
    this.recyclerView = recyclerView;
    this.scrollview = scrollview;
    this.tvAvatarTip = tvAvatarTip;
    this.tvCreateTip = tvCreateTip;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container. Use inflateAttach with a parent when those params matter.
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static CreateProfileBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional attach happens below, which lets bind run on
    // the same view either way.
    View view = inflater.inflate(R.layout.activity_create_profile, parent, false);
    // Adds the root as the parent's last child. A null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static CreateProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with a single break.
    // Reaching the return inside it means all nineteen views were found.
    missingId: {
      id = R.id.et_address;
      // findChildViewById searches the views beneath rootView. The cast throws ClassCastException
      // if the view with this ID is not a FreeScrollEditText, which is a different failure from a
      // missing view.
      FreeScrollEditText etAddress = (FreeScrollEditText) ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_description;
      FreeScrollEditText etDescription = (FreeScrollEditText) ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_identity;
      FreeScrollEditText etIdentity = (FreeScrollEditText) ViewBindings.findChildViewById(rootView, id);
      if (etIdentity == null) {
        break missingId;
      }

      id = R.id.et_name;
      FreeScrollEditText etName = (FreeScrollEditText) ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_relationship;
      FreeScrollEditText etRelationship = (FreeScrollEditText) ViewBindings.findChildViewById(rootView, id);
      if (etRelationship == null) {
        break missingId;
      }

      id = R.id.et_second_person;
      FreeScrollEditText etSecondPerson = (FreeScrollEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSecondPerson == null) {
        break missingId;
      }

      id = R.id.fl_title_bar;
      FrameLayout flTitleBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // Cast to RoundCornerImageView, so the avatar element in the layout must be that class or a
      // subclass.
      RoundCornerImageView ivAvatar = (RoundCornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_add;
      ImageView ivAvatarAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ok_fl;
      // Cast to FixAspectRatioFrameLayout; a plain FrameLayout with this ID would fail the cast.
      FixAspectRatioFrameLayout okFl = (FixAspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (okFl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_avatar_tip;
      BaseTextView tvAvatarTip = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarTip == null) {
        break missingId;
      }

      id = R.id.tvCreateTip;
      BaseTextView tvCreateTip = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTip == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      BaseTextView tvOk = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout, matching getRoot's
      // return type.
      return new CreateProfileBinding((LinearLayout) rootView, etAddress, etDescription, etIdentity,
          etName, etRelationship, etSecondPerson, flTitleBar, ivAvatar, ivAvatarAdd, ivBack,
          ivChange, ivShare, okFl, recyclerView, scrollview, tvAvatarTip, tvCreateTip, tvOk, tvTitle
      );
    }
    // id still holds the ID that failed. For example, if et_name is missing after the first three
    // lookups succeed, id is R.id.et_name, and getResourceName returns the full package:id/et_name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers never receive a binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
