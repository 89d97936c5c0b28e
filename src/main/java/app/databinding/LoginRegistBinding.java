/*
 * Binds the fragment_login_regist layout, a FrameLayout root, to thirteen typed child views. These
 * are a name edit field, two FrameLayouts, five AppCompatImageViews, a back image, a LinearLayout
 * and three text views. inflate builds the tree and hands it to bind, which resolves each child by
 * id in declaration order. The first id not found ends the search and is reported through a
 * NullPointerException carrying its resource name. A binding is created only once all thirteen are
 * found, and every field is final, so the views cannot be replaced afterward.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.vchat.module_login_logic.R;

public final class LoginRegistBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText etLoginRegisName;

  @NonNull
  public final FrameLayout flLoginRegisBirthday;

  /**
   * bind fills this from R.id.fl_login_regist_avatar, spelled with Regist, unlike the Regis
   * spelling of the birthday and name ids.
   */
  @NonNull
  public final FrameLayout flLoginRegistAvatar;

  @NonNull
  public final AppCompatImageView ivLoginRegisFemale;

  @NonNull
  public final AppCompatImageView ivLoginRegisFemaleDone;

  @NonNull
  public final AppCompatImageView ivLoginRegisMale;

  @NonNull
  public final AppCompatImageView ivLoginRegisMaleDone;

  @NonNull
  public final AppCompatImageView ivLoginRegistAvatar;

  @NonNull
  public final ImageView ivPageBack;

  @NonNull
  public final LinearLayout llLoginRegist;

  @NonNull
  public final BaseTextView tvLoginRegisAvatarTip;

  @NonNull
  public final BaseTextView tvLoginRegisBirthday;

  @NonNull
  public final BaseTextView tvLoginRegisSubmit;

  /**
   * Stores the views as given, without checking them. Only bind guarantees that none is null.
   */
  public LoginRegistBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText etLoginRegisName,
      @NonNull FrameLayout flLoginRegisBirthday, @NonNull FrameLayout flLoginRegistAvatar,
      @NonNull AppCompatImageView ivLoginRegisFemale,
      @NonNull AppCompatImageView ivLoginRegisFemaleDone,
      @NonNull AppCompatImageView ivLoginRegisMale,
      @NonNull AppCompatImageView ivLoginRegisMaleDone,
      @NonNull AppCompatImageView ivLoginRegistAvatar, @NonNull ImageView ivPageBack,
      @NonNull LinearLayout llLoginRegist, @NonNull BaseTextView tvLoginRegisAvatarTip,
      @NonNull BaseTextView tvLoginRegisBirthday, @NonNull BaseTextView tvLoginRegisSubmit) {
    this.rootView = rootView;
    this.etLoginRegisName = etLoginRegisName;
    this.flLoginRegisBirthday = flLoginRegisBirthday;
    this.flLoginRegistAvatar = flLoginRegistAvatar;
    this.ivLoginRegisFemale = ivLoginRegisFemale;
    this.ivLoginRegisFemaleDone = ivLoginRegisFemaleDone;
    this.ivLoginRegisMale = ivLoginRegisMale;
    this.ivLoginRegisMaleDone = ivLoginRegisMaleDone;
    this.ivLoginRegistAvatar = ivLoginRegistAvatar;
    this.ivPageBack = ivPageBack;
    this.llLoginRegist = llLoginRegist;
    this.tvLoginRegisAvatarTip = tvLoginRegisAvatarTip;
    this.tvLoginRegisBirthday = tvLoginRegisBirthday;
    this.tvLoginRegisSubmit = tvLoginRegisSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRegistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root's layout params can come from parent while attaching
    // stays under attachToParent's control.
    View root = inflater.inflate(R.layout.fragment_login_regist, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRegistBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.et_login_regis_name;
      // Lookups run in field declaration order. This order decides which id the exception names
      // when more than one view is missing.
      AppCompatEditText etLoginRegisName = ViewBindings.findChildViewById(rootView, id);
      if (etLoginRegisName == null) {
        break missingId;
      }

      id = R.id.fl_login_regis_birthday;
      FrameLayout flLoginRegisBirthday = ViewBindings.findChildViewById(rootView, id);
      if (flLoginRegisBirthday == null) {
        break missingId;
      }

      id = R.id.fl_login_regist_avatar;
      FrameLayout flLoginRegistAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flLoginRegistAvatar == null) {
        break missingId;
      }

      // The female and male images and their done variants are four separate required ids. Each
      // must be present, or bind throws at the first one absent.
      id = R.id.iv_login_regis_female;
      AppCompatImageView ivLoginRegisFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginRegisFemale == null) {
        break missingId;
      }

      id = R.id.iv_login_regis_female_done;
      AppCompatImageView ivLoginRegisFemaleDone = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginRegisFemaleDone == null) {
        break missingId;
      }

      id = R.id.iv_login_regis_male;
      AppCompatImageView ivLoginRegisMale = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginRegisMale == null) {
        break missingId;
      }

      id = R.id.iv_login_regis_male_done;
      AppCompatImageView ivLoginRegisMaleDone = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginRegisMaleDone == null) {
        break missingId;
      }

      id = R.id.iv_login_regist_avatar;
      AppCompatImageView ivLoginRegistAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginRegistAvatar == null) {
        break missingId;
      }

      id = R.id.iv_page_back;
      // The search covers only the views beneath rootView, so a view with this id elsewhere in the
      // window is not picked up.
      ImageView ivPageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPageBack == null) {
        break missingId;
      }

      id = R.id.ll_login_regist;
      LinearLayout llLoginRegist = ViewBindings.findChildViewById(rootView, id);
      if (llLoginRegist == null) {
        break missingId;
      }

      id = R.id.tv_login_regis_avatar_tip;
      BaseTextView tvLoginRegisAvatarTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRegisAvatarTip == null) {
        break missingId;
      }

      id = R.id.tv_login_regis_birthday;
      BaseTextView tvLoginRegisBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRegisBirthday == null) {
        break missingId;
      }

      id = R.id.tv_login_regis_submit;
      BaseTextView tvLoginRegisSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRegisSubmit == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed. A root that is not a FrameLayout
      // throws ClassCastException here, not the missing-view error.
      return new LoginRegistBinding((FrameLayout) rootView, etLoginRegisName, flLoginRegisBirthday,
          flLoginRegistAvatar, ivLoginRegisFemale, ivLoginRegisFemaleDone, ivLoginRegisMale,
          ivLoginRegisMaleDone, ivLoginRegistAvatar, ivPageBack, llLoginRegist,
          tvLoginRegisAvatarTip, tvLoginRegisBirthday, tvLoginRegisSubmit);
    }
    // For example, if every view through iv_page_back is found and ll_login_regist is missing, id
    // holds R.id.ll_login_regist and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
