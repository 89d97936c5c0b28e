/*
 * Holds typed references to the views of the activity_edit_user_profile layout, so callers reach
 * each widget without their own lookups. A caller inflates the layout through an inflate overload,
 * which passes the new root to bind; bind can also be called on a view inflated elsewhere. bind
 * looks up the fifteen required children by id in a fixed order and stops at the first one it
 * cannot find, so a returned instance has every field set. The top view of the layout must be a
 * ConstraintLayout, because bind casts the root to that type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FreeScrollEditText;
import com.talvetra.miraimind.R;

public final class ActivityEditUserProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FreeScrollEditText etInfo;

  @NonNull
  public final EditText etName;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivVipStroke;

  @NonNull
  public final LinearLayout llAvatarPendant;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final FixAspectRatioFrameLayout saveFl;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BaseTextView tvHe;

  @NonNull
  public final BaseTextView tvSave;

  @NonNull
  public final BaseTextView tvShe;

  @NonNull
  public final BaseTextView tvThey;

  /**
   * Only stores the views it is given and checks nothing, so a caller other than bind must pass
   * views that really belong under rootView.
   */
  public ActivityEditUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FreeScrollEditText etInfo, @NonNull EditText etName,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivVipStroke, @NonNull LinearLayout llAvatarPendant,
      @NonNull LinearLayout llRoot, @NonNull ConstraintLayout llTitle,
      @NonNull FixAspectRatioFrameLayout saveFl, @NonNull NestedScrollView scrollView,
      @NonNull BaseTextView tvHe, @NonNull BaseTextView tvSave, @NonNull BaseTextView tvShe,
      @NonNull BaseTextView tvThey) {
    this.rootView = rootView;
    this.etInfo = etInfo;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivPhoto = ivPhoto;
    this.ivVipStroke = ivVipStroke;
    this.llAvatarPendant = llAvatarPendant;
    this.llRoot = llRoot;
    this.llTitle = llTitle;
    this.saveFl = saveFl;
    this.scrollView = scrollView;
    this.tvHe = tvHe;
    this.tvSave = tvSave;
    this.tvShe = tvShe;
    this.tvThey = tvThey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams built from a parent, so its layout_ attributes
    // are ignored until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout's own root, not the parent.
    // The parent is still passed so the root gets LayoutParams that suit it.
    View root = inflater.inflate(R.layout.activity_edit_user_profile, parent, false);
    // A true attachToParent needs a non-null parent, because the view is added by hand here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserProfileBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block. Only the return at its end skips the
    // throw below it.
    missingId: {
      id = R.id.etInfo;
      // findChildViewById searches below rootView and returns null when no view has the id. A
      // found view is cast to the declared type through the generic return.
      FreeScrollEditText etInfo = ViewBindings.findChildViewById(rootView, id);
      if (etInfo == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivVipStroke;
      ImageView ivVipStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivVipStroke == null) {
        break missingId;
      }

      id = R.id.llAvatarPendant;
      LinearLayout llAvatarPendant = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarPendant == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.llTitle;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The layout id is save_fl while the field is saveFl, so a rename in the layout must be
      // matched here and not in the field name.
      id = R.id.save_fl;
      FixAspectRatioFrameLayout saveFl = ViewBindings.findChildViewById(rootView, id);
      if (saveFl == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvHe;
      BaseTextView tvHe = ViewBindings.findChildViewById(rootView, id);
      if (tvHe == null) {
        break missingId;
      }

      id = R.id.tvSave;
      BaseTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvShe;
      BaseTextView tvShe = ViewBindings.findChildViewById(rootView, id);
      if (tvShe == null) {
        break missingId;
      }

      id = R.id.tvThey;
      BaseTextView tvThey = ViewBindings.findChildViewById(rootView, id);
      if (tvThey == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root of the wrong type fails with
      // ClassCastException instead of the missing-view error.
      return new ActivityEditUserProfileBinding((ConstraintLayout) rootView, etInfo, etName,
          ivAvatar, ivBack, ivPhoto, ivVipStroke, llAvatarPendant, llRoot, llTitle, saveFl,
          scrollView, tvHe, tvSave, tvShe, tvThey);
    }
    // getResourceName turns the numeric id into its full name, so a missing tvThey gives a message
    // that ends in id/tvThey.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and names the missing
    // view for whoever debugs it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
