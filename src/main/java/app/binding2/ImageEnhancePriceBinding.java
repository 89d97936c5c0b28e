/*
 * Gives callers typed access to the ten named child views of the fragment_image_enhance_price
 * layout. That layout's root is a FrameLayout. inflate creates the tree, attaches it to a parent
 * only when requested, and passes the root to bind. bind looks up each id in a fixed sequence and
 * builds the binding only when all of them are present. If one is missing, it throws with that
 * id's resource name. The instance keeps plain references, and getRoot exposes the FrameLayout
 * that holds everything else.
 */
package app.binding2;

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
import com.talvetra.miraimind.R;

/**
 * A binding is tied to a single view tree. Its fields are final, so binding a second tree means
 * calling bind or inflate again.
 */
public final class ImageEnhancePriceBinding implements ViewBinding {
  /**
   * This is the root of the layout itself, passed in to bind and cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flGenerateContainer;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llGenerate;

  @NonNull
  public final BaseTextView tvBalance;

  @NonNull
  public final BaseTextView tvDiscount;

  @NonNull
  public final BaseTextView tvGenerate;

  @NonNull
  public final BaseTextView tvGenerateNum;

  @NonNull
  public final BaseTextView tvGenerateOriginNum;

  @NonNull
  public final BaseTextView tvRetry;

  public ImageEnhancePriceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGenerateContainer, @NonNull ImageView ivProgress,
      @NonNull LinearLayout llBalance, @NonNull LinearLayout llGenerate,
      @NonNull BaseTextView tvBalance, @NonNull BaseTextView tvDiscount,
      @NonNull BaseTextView tvGenerate, @NonNull BaseTextView tvGenerateNum,
      @NonNull BaseTextView tvGenerateOriginNum, @NonNull BaseTextView tvRetry) {
    this.rootView = rootView;
    this.flGenerateContainer = flGenerateContainer;
    this.ivProgress = ivProgress;
    this.llBalance = llBalance;
    this.llGenerate = llGenerate;
    this.tvBalance = tvBalance;
    this.tvDiscount = tvDiscount;
    this.tvGenerate = tvGenerate;
    this.tvGenerateNum = tvGenerateNum;
    this.tvGenerateOriginNum = tvGenerateOriginNum;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEnhancePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is returned unattached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEnhancePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself rather than parent. parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_image_enhance_price, parent, false);
    // If attachToParent is true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEnhancePriceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing child can be reported by name.
    int id;
    // Each lookup writes id before it searches, so a break leaves the failing id in place for the
    // message below.
    missingId: {
      id = R.id.flGenerateContainer;
      // flGenerateContainer is a child FrameLayout found below the root. It is a different view
      // from rootView.
      FrameLayout flGenerateContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGenerateContainer == null) {
        break missingId;
      }

      id = R.id.ivProgress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.llBalance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.llGenerate;
      LinearLayout llGenerate = ViewBindings.findChildViewById(rootView, id);
      if (llGenerate == null) {
        break missingId;
      }

      // The id is tv_balance while the field is tvBalance. The match between them lives only here.
      id = R.id.tv_balance;
      BaseTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      BaseTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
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

      id = R.id.tvGenerateOriginNum;
      BaseTextView tvGenerateOriginNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateOriginNum == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      BaseTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ImageEnhancePriceBinding((FrameLayout) rootView, flGenerateContainer, ivProgress,
          llBalance, llGenerate, tvBalance, tvDiscount, tvGenerate, tvGenerateNum,
          tvGenerateOriginNum, tvRetry);
    }
    // Only the first missing view is named. getResourceName expands the id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
