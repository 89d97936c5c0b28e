/*
 * Binds the fragment_login_first layout, whose root is a ScrollView, to eight child views plus the
 * root itself. inflate builds the view tree and hands it to bind. bind looks up each child in a
 * fixed order and treats the root as scroll_login. So rootView and scrollLogin always hold the
 * same ScrollView. The binding exposes these references through final fields, and getRoot()
 * returns the ScrollView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.talvetra.vchat.module_login_logic.R;

/**
 * rootView and scrollLogin always hold the same ScrollView object, so code may use either.
 */
public final class FragmentLoginFirstBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView ivLog;

  @NonNull
  public final LinearLayout llPhoneLogin;

  @NonNull
  public final LinearLayout llPrimaryLogins;

  @NonNull
  public final LinearLayout llSecondaryLogins;

  /**
   * Never looked up by id: bind fills it with the root, so it cannot be reported missing.
   */
  @NonNull
  public final ScrollView scrollLogin;

  @NonNull
  public final MomoSVGAImageView svga;

  @NonNull
  public final LinearLayout topLl;

  @NonNull
  public final BaseTextView tvLoginTip;

  @NonNull
  public final CheckBox tvLoginTipCheck;

  public FragmentLoginFirstBinding(@NonNull ScrollView rootView, @NonNull ImageView ivLog,
      @NonNull LinearLayout llPhoneLogin, @NonNull LinearLayout llPrimaryLogins,
      @NonNull LinearLayout llSecondaryLogins, @NonNull ScrollView scrollLogin,
      @NonNull MomoSVGAImageView svga, @NonNull LinearLayout topLl,
      @NonNull BaseTextView tvLoginTip, @NonNull CheckBox tvLoginTipCheck) {
    this.rootView = rootView;
    this.ivLog = ivLog;
    this.llPhoneLogin = llPhoneLogin;
    this.llPrimaryLogins = llPrimaryLogins;
    this.llSecondaryLogins = llSecondaryLogins;
    this.scrollLogin = scrollLogin;
    this.svga = svga;
    this.topLl = topLl;
    this.tvLoginTip = tvLoginTip;
    this.tvLoginTipCheck = tvLoginTipCheck;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only supplies layout params, and addView below
    // attaches when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginFirstBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    // Lookups go iv_log, ll_phone_login, ll_primary_logins, ll_secondary_logins, then the root
    // cast, then svga, top_ll, tvLoginTip, tv_login_tip_check. A missing ll_primary_logins leaves
    // id at R.id.ll_primary_logins.
    missingId: {
      id = R.id.iv_log;
      ImageView ivLog = ViewBindings.findChildViewById(rootView, id);
      if (ivLog == null) {
        break missingId;
      }

      id = R.id.ll_phone_login;
      LinearLayout llPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneLogin == null) {
        break missingId;
      }

      id = R.id.ll_primary_logins;
      LinearLayout llPrimaryLogins = ViewBindings.findChildViewById(rootView, id);
      if (llPrimaryLogins == null) {
        break missingId;
      }

      id = R.id.ll_secondary_logins;
      LinearLayout llSecondaryLogins = ViewBindings.findChildViewById(rootView, id);
      if (llSecondaryLogins == null) {
        break missingId;
      }

      // This cast runs between lookups, so a non-ScrollView root throws ClassCastException only
      // after the first four children are found. If one of those four is missing, the
      // NullPointerException comes first.
      ScrollView scrollLogin = (ScrollView) rootView;

      id = R.id.svga;
      // Assigning the lookup result to a MomoSVGAImageView casts it, so a view with this id of
      // another type throws ClassCastException here.
      MomoSVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.top_ll;
      LinearLayout topLl = ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      id = R.id.tvLoginTip;
      BaseTextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_login_tip_check;
      // The field is named like a text view but holds a CheckBox. The assignment casts to
      // CheckBox, so the layout's tv_login_tip_check must be one.
      CheckBox tvLoginTipCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTipCheck == null) {
        break missingId;
      }

      // scrollLogin is passed twice, once as the root and once as the scroll_login field, which is
      // what keeps the two fields identical.
      return new FragmentLoginFirstBinding(scrollLogin, ivLog, llPhoneLogin, llPrimaryLogins,
          llSecondaryLogins, scrollLogin, svga, topLl, tvLoginTip, tvLoginTipCheck);
    }
    // The message names the first missing child, for example ending in ":id/top_ll".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
