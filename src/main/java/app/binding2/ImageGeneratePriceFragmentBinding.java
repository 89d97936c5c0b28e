/*
 * Binds the fragment_image_generate_price layout, rooted in a FrameLayout, to ten child views: a
 * FrameLayout, an ImageView, two LinearLayouts and six BaseTextViews. The two inflate overloads
 * differ only in whether a parent is supplied, and both end in bind. bind checks the ten ids in
 * turn and builds the holder from the found views. bind never returns a partially filled holder: a
 * missing id aborts with a NullPointerException naming it.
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

public final class ImageGeneratePriceFragmentBinding implements ViewBinding {
  /**
   * The root as received by bind. getRoot returns this same reference, so adding it to a container
   * is how callers show the whole layout.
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

  /**
   * Parameters follow the field order, which is also the order in which bind looks the views up
   * and passes them. Swapping two same-typed arguments, such as two BaseTextViews, would still
   * compile and store each view under the other's field.
   */
  public ImageGeneratePriceFragmentBinding(@NonNull FrameLayout rootView,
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
  public static ImageGeneratePriceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root keeps no parent layout params until something adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGeneratePriceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to the layout's root, which bind
    // expects to be a FrameLayout.
    View root = inflater.inflate(R.layout.fragment_image_generate_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGeneratePriceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is declared outside this block so the code after it can name which lookup
    // failed.
    missingId: {
      id = R.id.flGenerateContainer;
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

      // The ten found views and the cast root go into the constructor in the same order as the
      // lookups above.
      return new ImageGeneratePriceFragmentBinding((FrameLayout) rootView, flGenerateContainer,
          ivProgress, llBalance, llGenerate, tvBalance, tvDiscount, tvGenerate, tvGenerateNum,
          tvGenerateOriginNum, tvRetry);
    }
    // Reached only through a break, so id here is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
