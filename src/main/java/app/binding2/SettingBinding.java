/*
 * Holds typed references to the views of the activity_setting layout, so callers work with fields
 * instead of id lookups. The inflate overloads create the layout and hand its root to bind, and
 * bind can also take a root inflated elsewhere. Bind looks up twenty child ids in order and
 * constructs the binding only if each one is found. Otherwise it throws with the name of the first
 * absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.talvetra.miraimind.R;

/**
 * All references are final and assigned once, so a binding describes only the single layout
 * instance it was built from.
 */
public final class SettingBinding implements ViewBinding {
  /**
   * Top view of the layout. Because bind casts its argument to ConstraintLayout, the layout root
   * must be of that type or bind fails after all lookups.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field and the ones that follow each hold the view that bind found under the id of the
   * same name, cast to the declared type.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteAccount;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivPreference;

  @NonNull
  public final ImageView ivPrivacyPolicy;

  @NonNull
  public final ImageView ivPurchaseTerms;

  @NonNull
  public final ImageView ivTerms;

  @NonNull
  public final ConstraintLayout llDeleteAccount;

  @NonNull
  public final ConstraintLayout llFeedback;

  @NonNull
  public final ConstraintLayout llNotification;

  @NonNull
  public final ConstraintLayout llPreference;

  @NonNull
  public final ConstraintLayout llPrivacyPolicy;

  @NonNull
  public final ConstraintLayout llPurchaseTerms;

  @NonNull
  public final ConstraintLayout llTerms;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final SwitchCompat swNotification;

  @NonNull
  public final BaseTextView tvLogout;

  @NonNull
  public final BaseTextView tvVersion;

  /**
   * Performs no checks of its own. The non-null guarantee of the fields comes from bind, so direct
   * callers must supply real views.
   */
  public SettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDeleteAccount, @NonNull ImageView ivFeedback,
      @NonNull CircleImageView ivHead, @NonNull ImageView ivNotification,
      @NonNull ImageView ivPreference, @NonNull ImageView ivPrivacyPolicy,
      @NonNull ImageView ivPurchaseTerms, @NonNull ImageView ivTerms,
      @NonNull ConstraintLayout llDeleteAccount, @NonNull ConstraintLayout llFeedback,
      @NonNull ConstraintLayout llNotification, @NonNull ConstraintLayout llPreference,
      @NonNull ConstraintLayout llPrivacyPolicy, @NonNull ConstraintLayout llPurchaseTerms,
      @NonNull ConstraintLayout llTerms, @NonNull ConstraintLayout llTitle,
      @NonNull SwitchCompat swNotification, @NonNull BaseTextView tvLogout,
      @NonNull BaseTextView tvVersion) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDeleteAccount = ivDeleteAccount;
    this.ivFeedback = ivFeedback;
    this.ivHead = ivHead;
    this.ivNotification = ivNotification;
    this.ivPreference = ivPreference;
    this.ivPrivacyPolicy = ivPrivacyPolicy;
    this.ivPurchaseTerms = ivPurchaseTerms;
    this.ivTerms = ivTerms;
    this.llDeleteAccount = llDeleteAccount;
    this.llFeedback = llFeedback;
    this.llNotification = llNotification;
    this.llPreference = llPreference;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llPurchaseTerms = llPurchaseTerms;
    this.llTerms = llTerms;
    this.llTitle = llTitle;
    this.swNotification = swNotification;
    this.tvLogout = tvLogout;
    this.tvVersion = tvVersion;
  }

  /**
   * Gives generic ViewBinding code the layout's root by returning the stored reference.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to, so attachToParent is forced to false.
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation. It must be non-null whenever attachToParent is
   * true, since the root is then added to it directly.
   */
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which
    // keeps the later cast in bind valid. Any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind then throws, the root stays attached to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Stops at the first missing id, so a layout that lacks several views reports only one of them
   * per call.
   */
  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Only a break reaches the code after this block, because the success path returns from inside
    // it.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDeleteAccount;
      ImageView ivDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAccount == null) {
        break missingId;
      }

      id = R.id.ivFeedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.ivHead;
      // Declared as CircleImageView, so a plain ImageView under ivHead would fail the assignment
      // cast rather than the null check.
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ivPreference;
      ImageView ivPreference = ViewBindings.findChildViewById(rootView, id);
      if (ivPreference == null) {
        break missingId;
      }

      id = R.id.ivPrivacyPolicy;
      ImageView ivPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ivPurchaseTerms;
      ImageView ivPurchaseTerms = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseTerms == null) {
        break missingId;
      }

      id = R.id.ivTerms;
      ImageView ivTerms = ViewBindings.findChildViewById(rootView, id);
      if (ivTerms == null) {
        break missingId;
      }

      id = R.id.llDeleteAccount;
      ConstraintLayout llDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAccount == null) {
        break missingId;
      }

      id = R.id.llFeedback;
      ConstraintLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.llNotification;
      ConstraintLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.llPreference;
      ConstraintLayout llPreference = ViewBindings.findChildViewById(rootView, id);
      if (llPreference == null) {
        break missingId;
      }

      id = R.id.llPrivacyPolicy;
      ConstraintLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.llPurchaseTerms;
      ConstraintLayout llPurchaseTerms = ViewBindings.findChildViewById(rootView, id);
      if (llPurchaseTerms == null) {
        break missingId;
      }

      id = R.id.llTerms;
      ConstraintLayout llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.llTitle;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.swNotification;
      // For example, if every earlier lookup succeeded and swNotification is absent, id still
      // holds R.id.swNotification when the break runs, and tvLogout and tvVersion are never looked
      // up.
      SwitchCompat swNotification = ViewBindings.findChildViewById(rootView, id);
      if (swNotification == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      BaseTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      BaseTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all twenty views were found. The root cast can still throw
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new SettingBinding((ConstraintLayout) rootView, ivBack, ivDeleteAccount, ivFeedback,
          ivHead, ivNotification, ivPreference, ivPrivacyPolicy, ivPurchaseTerms, ivTerms,
          llDeleteAccount, llFeedback, llNotification, llPreference, llPrivacyPolicy,
          llPurchaseTerms, llTerms, llTitle, swNotification, tvLogout, tvVersion);
    }
    // getResourceName maps id to a package:id/entry string, so the message names the missing view,
    // for example one ending in :id/tvVersion.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull result accurate. Callers see a NullPointerException at
    // binding time instead of meeting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
