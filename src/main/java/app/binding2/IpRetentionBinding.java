/*
 * Gives typed access to the fragment_ip_retention layout, whose root is a RelativeLayout rather
 * than a FrameLayout. It holds thirteen child references, including a FreeScrollEditText, a
 * FixAspectRatioFrameLayout, a TopCropImageView and a NestedScrollView. inflate creates the tree
 * and passes its root to bind, which resolves the thirteen ids in sequence. bind returns a holder
 * only when none is missing; otherwise it throws NullPointerException with the first absent id's
 * name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FreeScrollEditText;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

public final class IpRetentionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FreeScrollEditText etInput;

  @NonNull
  public final LinearLayout flGenerate;

  @NonNull
  public final LinearLayout flGenerateLayout;

  @NonNull
  public final FixAspectRatioFrameLayout flSelectImg;

  @NonNull
  public final TopCropImageView ivAvatar;

  @NonNull
  public final LinearLayout llGenerateLeft;

  @NonNull
  public final LinearLayout llTest;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final BaseTextView tvBalance;

  /**
   * Typed as a plain TextView, unlike the other text fields, so only TextView members are
   * reachable through it.
   */
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final BaseTextView tvGenerate;

  @NonNull
  public final BaseTextView tvGenerateNum;

  @NonNull
  public final BaseTextView tvStyleMore;

  /**
   * Assigns all fourteen arguments without checks; non-null values are guaranteed only when the
   * call comes from bind.
   */
  public IpRetentionBinding(@NonNull RelativeLayout rootView, @NonNull FreeScrollEditText etInput,
      @NonNull LinearLayout flGenerate, @NonNull LinearLayout flGenerateLayout,
      @NonNull FixAspectRatioFrameLayout flSelectImg, @NonNull TopCropImageView ivAvatar,
      @NonNull LinearLayout llGenerateLeft, @NonNull LinearLayout llTest,
      @NonNull NestedScrollView nestedScrollView, @NonNull BaseTextView tvBalance,
      @NonNull TextView tvCount, @NonNull BaseTextView tvGenerate,
      @NonNull BaseTextView tvGenerateNum, @NonNull BaseTextView tvStyleMore) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flGenerate = flGenerate;
    this.flGenerateLayout = flGenerateLayout;
    this.flSelectImg = flSelectImg;
    this.ivAvatar = ivAvatar;
    this.llGenerateLeft = llGenerateLeft;
    this.llTest = llTest;
    this.nestedScrollView = nestedScrollView;
    this.tvBalance = tvBalance;
    this.tvCount = tvCount;
    this.tvGenerate = tvGenerate;
    this.tvGenerateNum = tvGenerateNum;
    this.tvStyleMore = tvStyleMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here ensures inflate returns the layout's own root, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_ip_retention, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are resolved from et_input through tvStyleMore in declaration order, and one null ends the
   * search. Example: if et_input, flGenerate and flGenerateLayout resolve but flSelectImg does
   * not, the break leaves id equal to R.id.flSelectImg and the remaining nine views are never
   * looked up.
   */
  @NonNull
  public static IpRetentionBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its resource id for the error message.
    int id;
    // The labeled block gives one exit for all thirteen failures, so the message-building code
    // exists once.
    missingId: {
      id = R.id.et_input;
      FreeScrollEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.flGenerate;
      LinearLayout flGenerate = ViewBindings.findChildViewById(rootView, id);
      if (flGenerate == null) {
        break missingId;
      }

      id = R.id.flGenerateLayout;
      LinearLayout flGenerateLayout = ViewBindings.findChildViewById(rootView, id);
      if (flGenerateLayout == null) {
        break missingId;
      }

      id = R.id.flSelectImg;
      FixAspectRatioFrameLayout flSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (flSelectImg == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // A view under this id that is not a TopCropImageView triggers ClassCastException at this
      // assignment, not a null result.
      TopCropImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llGenerateLeft;
      LinearLayout llGenerateLeft = ViewBindings.findChildViewById(rootView, id);
      if (llGenerateLeft == null) {
        break missingId;
      }

      id = R.id.ll_test;
      LinearLayout llTest = ViewBindings.findChildViewById(rootView, id);
      if (llTest == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      BaseTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvGenerate;
      BaseTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tvGenerateNum;
      BaseTextView tvGenerateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateNum == null) {
        break missingId;
      }

      id = R.id.tvStyleMore;
      BaseTextView tvStyleMore = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleMore == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root, consistent with getRoot's return type.
      return new IpRetentionBinding((RelativeLayout) rootView, etInput, flGenerate, flGenerateLayout,
          flSelectImg, ivAvatar, llGenerateLeft, llTest, nestedScrollView, tvBalance, tvCount,
          tvGenerate, tvGenerateNum, tvStyleMore);
    }
    // Only reachable via break; converts the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never yields a holder with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
