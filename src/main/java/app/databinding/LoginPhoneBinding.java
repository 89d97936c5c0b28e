/*
 * Binds the fragment_login_phone layout, whose root is a FrameLayout, to typed fields. These are a
 * back image, a LinearLayout, an AppCompatEditText and three text views. Both inflate methods
 * build the tree from that layout and delegate to bind. bind looks up the six children in the
 * order the fields are declared and either returns a binding holding them or throws
 * NullPointerException naming the first id that is absent. The layout name is
 * fragment_login_phone, which differs from the class name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.vchat.module_login_logic.R;

public final class LoginPhoneBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivPageBack;

  @NonNull
  public final LinearLayout llLoginPhone;

  /**
   * This is an editable field despite the tv prefix: its type is AppCompatEditText, and bind's
   * lookup is typed to match.
   */
  @NonNull
  public final AppCompatEditText tvLoginPhone;

  @NonNull
  public final BaseTextView tvLoginPhoneCountry;

  @NonNull
  public final BaseTextView tvLoginPhoneNext;

  @NonNull
  public final BaseTextView tvLoginPhoneNum;

  public LoginPhoneBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPageBack,
      @NonNull LinearLayout llLoginPhone, @NonNull AppCompatEditText tvLoginPhone,
      @NonNull BaseTextView tvLoginPhoneCountry, @NonNull BaseTextView tvLoginPhoneNext,
      @NonNull BaseTextView tvLoginPhoneNum) {
    this.rootView = rootView;
    this.ivPageBack = ivPageBack;
    this.llLoginPhone = llLoginPhone;
    this.tvLoginPhone = tvLoginPhone;
    this.tvLoginPhoneCountry = tvLoginPhoneCountry;
    this.tvLoginPhoneNext = tvLoginPhoneNext;
    this.tvLoginPhoneNum = tvLoginPhoneNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The addView below is the only place the view is attached.
    View root = inflater.inflate(R.layout.fragment_login_phone, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPhoneBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.iv_page_back;
      ImageView ivPageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPageBack == null) {
        break missingId;
      }

      id = R.id.ll_login_phone;
      LinearLayout llLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPhone == null) {
        break missingId;
      }

      id = R.id.tv_login_phone;
      AppCompatEditText tvLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPhone == null) {
        break missingId;
      }

      id = R.id.tv_login_phone_country;
      BaseTextView tvLoginPhoneCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPhoneCountry == null) {
        break missingId;
      }

      id = R.id.tv_login_phone_next;
      BaseTextView tvLoginPhoneNext = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPhoneNext == null) {
        break missingId;
      }

      id = R.id.tv_login_phone_num;
      BaseTextView tvLoginPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPhoneNum == null) {
        break missingId;
      }

      // The root is cast only once all six children are found, so a root that is not a FrameLayout
      // throws ClassCastException here instead of the missing-view error.
      return new LoginPhoneBinding((FrameLayout) rootView, ivPageBack, llLoginPhone, tvLoginPhone,
          tvLoginPhoneCountry, tvLoginPhoneNext, tvLoginPhoneNum);
    }
    // For example, if iv_page_back through tv_login_phone_country are found but
    // tv_login_phone_next is missing, id holds R.id.tv_login_phone_next and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
