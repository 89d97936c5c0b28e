/*
 * Holds direct references to the views of the item_info_payment layout so callers can reach them
 * without repeated lookups. A binding is built either through inflate, which creates the view tree
 * from XML and hands it to bind, or through bind alone on a tree that already exists. bind
 * resolves seventeen child ids in a fixed order and passes the results, with the root cast to
 * FrameLayout, to the constructor. The first id that cannot be found stops binding with an
 * exception that names it. All fields are final and set once in the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class ItemInfoPaymentBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to FrameLayout; getRoot returns it, so the layout's
   * top-level element must be a FrameLayout or bind fails on the cast.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final EditText etSinglePayment;

  @NonNull
  public final FixAspectRatioFrameLayout flPaymentType;

  @NonNull
  public final FixAspectRatioFrameLayout flSinglePayment;

  @NonNull
  public final FixAspectRatioFrameLayout flSinglePaymentInput;

  @NonNull
  public final FixAspectRatioFrameLayout flTryout;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final LinearLayout llSinglePaymentTips;

  @NonNull
  public final BaseTextView tvCharge;

  @NonNull
  public final BaseTextView tvCoin;

  @NonNull
  public final BaseTextView tvFree;

  @NonNull
  public final BaseTextView tvPaymentTitle;

  @NonNull
  public final BaseTextView tvPaymentTypeTips;

  @NonNull
  public final BaseTextView tvRoleTypeTitle;

  @NonNull
  public final BaseTextView tvSinglePaymentTips;

  @NonNull
  public final BaseTextView tvSinglePaymentTitle;

  @NonNull
  public final BaseTextView tvTryout;

  /**
   * Typed as a plain View, so any widget carrying the v_error_border id satisfies the lookup; it
   * is the only field here bound from an underscore-style id.
   */
  @NonNull
  public final View vErrorBorder;

  /**
   * Stores the given views without checking them; bind is the path that verifies each one exists,
   * so calling this directly skips that check.
   */
  public ItemInfoPaymentBinding(@NonNull FrameLayout rootView, @NonNull EditText etSinglePayment,
      @NonNull FixAspectRatioFrameLayout flPaymentType,
      @NonNull FixAspectRatioFrameLayout flSinglePayment,
      @NonNull FixAspectRatioFrameLayout flSinglePaymentInput,
      @NonNull FixAspectRatioFrameLayout flTryout, @NonNull ImageView ivCoin,
      @NonNull LinearLayout llSinglePaymentTips, @NonNull BaseTextView tvCharge,
      @NonNull BaseTextView tvCoin, @NonNull BaseTextView tvFree,
      @NonNull BaseTextView tvPaymentTitle, @NonNull BaseTextView tvPaymentTypeTips,
      @NonNull BaseTextView tvRoleTypeTitle, @NonNull BaseTextView tvSinglePaymentTips,
      @NonNull BaseTextView tvSinglePaymentTitle, @NonNull BaseTextView tvTryout,
      @NonNull View vErrorBorder) {
    this.root = rootView;
    this.etSinglePayment = etSinglePayment;
    this.flPaymentType = flPaymentType;
    this.flSinglePayment = flSinglePayment;
    this.flSinglePaymentInput = flSinglePaymentInput;
    this.flTryout = flTryout;
    this.ivCoin = ivCoin;
    this.llSinglePaymentTips = llSinglePaymentTips;
    this.tvCharge = tvCharge;
    this.tvCoin = tvCoin;
    this.tvFree = tvFree;
    this.tvPaymentTitle = tvPaymentTitle;
    this.tvPaymentTypeTips = tvPaymentTypeTips;
    this.tvRoleTypeTitle = tvRoleTypeTitle;
    this.tvSinglePaymentTips = tvSinglePaymentTips;
    this.tvSinglePaymentTitle = tvSinglePaymentTitle;
    this.tvTryout = tvTryout;
    this.vErrorBorder = vErrorBorder;
  }

  /**
   * Returns the top-level view, which the caller must place in a container itself whenever inflate
   * was asked not to attach.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
   * against any container and nothing is attached.
   */
  @NonNull
  public static ItemInfoPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemInfoPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's layout parameters;
    // attaching is done separately below so the value returned is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_info_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every required child only after any attaching, so a root can already be in
    // parent when an absent id makes this call throw.
    return bind(root);
  }

  /**
   * Looks each id up among rootView's descendants with ViewBindings.findChildViewById, in the
   * order written, and stops at the first null.
   */
  @NonNull
  public static ItemInfoPaymentBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Breaking out of this labelled block is the single failure path, and whichever assignment to
    // id ran last names the missing view. For example, if tvCoin is absent, the eight earlier
    // lookups succeed, id holds R.id.tvCoin, and the views found so far are discarded.
    missingId: {
      id = R.id.etSinglePayment;
      EditText etSinglePayment = ViewBindings.findChildViewById(rootView, id);
      if (etSinglePayment == null) {
        break missingId;
      }

      id = R.id.flPaymentType;
      FixAspectRatioFrameLayout flPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (flPaymentType == null) {
        break missingId;
      }

      id = R.id.flSinglePayment;
      FixAspectRatioFrameLayout flSinglePayment = ViewBindings.findChildViewById(rootView, id);
      if (flSinglePayment == null) {
        break missingId;
      }

      id = R.id.flSinglePaymentInput;
      FixAspectRatioFrameLayout flSinglePaymentInput = ViewBindings.findChildViewById(rootView, id);
      if (flSinglePaymentInput == null) {
        break missingId;
      }

      id = R.id.flTryout;
      FixAspectRatioFrameLayout flTryout = ViewBindings.findChildViewById(rootView, id);
      if (flTryout == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.llSinglePaymentTips;
      LinearLayout llSinglePaymentTips = ViewBindings.findChildViewById(rootView, id);
      if (llSinglePaymentTips == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      BaseTextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      BaseTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvFree;
      BaseTextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvPaymentTitle;
      BaseTextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tvPaymentTypeTips;
      BaseTextView tvPaymentTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTypeTips == null) {
        break missingId;
      }

      id = R.id.tvRoleTypeTitle;
      BaseTextView tvRoleTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvSinglePaymentTips;
      BaseTextView tvSinglePaymentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSinglePaymentTips == null) {
        break missingId;
      }

      id = R.id.tvSinglePaymentTitle;
      BaseTextView tvSinglePaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSinglePaymentTitle == null) {
        break missingId;
      }

      id = R.id.tvTryout;
      BaseTextView tvTryout = ViewBindings.findChildViewById(rootView, id);
      if (tvTryout == null) {
        break missingId;
      }

      id = R.id.v_error_border;
      View vErrorBorder = ViewBindings.findChildViewById(rootView, id);
      if (vErrorBorder == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new ItemInfoPaymentBinding((FrameLayout) rootView, etSinglePayment, flPaymentType,
          flSinglePayment, flSinglePaymentInput, flTryout, ivCoin, llSinglePaymentTips, tvCharge,
          tvCoin, tvFree, tvPaymentTitle, tvPaymentTypeTips, tvRoleTypeTitle, tvSinglePaymentTips,
          tvSinglePaymentTitle, tvTryout, vErrorBorder);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is readable
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
