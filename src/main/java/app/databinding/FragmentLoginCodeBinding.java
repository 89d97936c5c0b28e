/*
 * Binds the fragment_login_code layout, a FrameLayout root with seven children: an ImageView
 * (iv_page_back), a LinearLayout (ll_login_code), four BaseTextView children for countdown, next,
 * phone and resend, and a VerificationCodeInput (v_login_code). inflate creates the view tree and
 * always calls bind. bind looks up each id in a fixed order and gives up at the first missing one.
 * The binding keeps only these view references in final fields, and getRoot() returns the
 * FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.logic.views.VerificationCodeInput;
import com.talvetra.vchat.module_login_logic.R;

/**
 * All eight fields are final and set together, so a binding never holds a mix of views from
 * different inflations.
 */
public final class FragmentLoginCodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivPageBack;

  @NonNull
  public final LinearLayout llLoginCode;

  @NonNull
  public final BaseTextView tvLoginCodeCountdown;

  @NonNull
  public final BaseTextView tvLoginCodeNext;

  @NonNull
  public final BaseTextView tvLoginCodePhone;

  @NonNull
  public final BaseTextView tvLoginCodeResend;

  @NonNull
  public final VerificationCodeInput vLoginCode;

  public FragmentLoginCodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPageBack,
      @NonNull LinearLayout llLoginCode, @NonNull BaseTextView tvLoginCodeCountdown,
      @NonNull BaseTextView tvLoginCodeNext, @NonNull BaseTextView tvLoginCodePhone,
      @NonNull BaseTextView tvLoginCodeResend, @NonNull VerificationCodeInput vLoginCode) {
    this.rootView = rootView;
    this.ivPageBack = ivPageBack;
    this.llLoginCode = llLoginCode;
    this.tvLoginCodeCountdown = tvLoginCodeCountdown;
    this.tvLoginCodeNext = tvLoginCodeNext;
    this.tvLoginCodePhone = tvLoginCodePhone;
    this.tvLoginCodeResend = tvLoginCodeResend;
    this.vLoginCode = vLoginCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always sent to the inflater. The parent, when given, only shapes layout params, and
    // addView below does the attaching; attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_login_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginCodeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    // Lookups go iv_page_back, ll_login_code, tv_login_code_countdown, tv_login_code_next,
    // tv_login_code_phone, tv_login_code_resend, v_login_code. For example, if only v_login_code
    // is missing, six lookups succeed before the seventh breaks out with id set to
    // R.id.v_login_code.
    missingId: {
      id = R.id.iv_page_back;
      ImageView ivPageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPageBack == null) {
        break missingId;
      }

      id = R.id.ll_login_code;
      LinearLayout llLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (llLoginCode == null) {
        break missingId;
      }

      id = R.id.tv_login_code_countdown;
      BaseTextView tvLoginCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCodeCountdown == null) {
        break missingId;
      }

      id = R.id.tv_login_code_next;
      BaseTextView tvLoginCodeNext = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCodeNext == null) {
        break missingId;
      }

      id = R.id.tv_login_code_phone;
      BaseTextView tvLoginCodePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCodePhone == null) {
        break missingId;
      }

      id = R.id.tv_login_code_resend;
      BaseTextView tvLoginCodeResend = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCodeResend == null) {
        break missingId;
      }

      id = R.id.v_login_code;
      // Assigning the lookup result to a VerificationCodeInput casts it, so a view with this id of
      // another type throws ClassCastException instead of reaching the null check.
      VerificationCodeInput vLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (vLoginCode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other type throws
      // ClassCastException once all seven lookups have passed.
      return new FragmentLoginCodeBinding((FrameLayout) rootView, ivPageBack, llLoginCode,
          tvLoginCodeCountdown, tvLoginCodeNext, tvLoginCodePhone, tvLoginCodeResend, vLoginCode);
    }
    // The message ends with the entry name of the missing id, such as ":id/v_login_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
