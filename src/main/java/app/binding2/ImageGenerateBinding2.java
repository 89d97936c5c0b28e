/*
 * Binds the fragment_image_generate layout: a FrameLayout root and 33 child views, made up of edit
 * fields, containers, a scroll view, a QuickLabelsView and several text views. Callers get a
 * binding either from an inflate overload, which always ends in bind, or by calling bind directly
 * on an existing tree. bind checks all 33 IDs in a fixed order and builds the binding only when
 * every one is found. A single absent view makes it throw, naming that view's ID. Each field is
 * final and set once in the constructor. The root is reached through getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FreeScrollEditText;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.account.view.QuickLabelsView;

public final class ImageGenerateBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FreeScrollEditText etImagePrompt;

  @NonNull
  public final FreeScrollEditText etNegative;

  @NonNull
  public final FreeScrollEditText etSeed;

  @NonNull
  public final FrameLayout flAspect;

  @NonNull
  public final FrameLayout flLora;

  @NonNull
  public final FrameLayout flModel;

  @NonNull
  public final FrameLayout flPrice;

  @NonNull
  public final FrameLayout flQuantity;

  @NonNull
  public final FrameLayout flTools;

  @NonNull
  public final FrameLayout flimageReference;

  @NonNull
  public final ImageView ivFoldArrow;

  /**
   * Although it shares the ll prefix of the LinearLayout fields, this field is a FrameLayout. bind
   * looks it up with that type.
   */
  @NonNull
  public final FrameLayout llAi;

  @NonNull
  public final LinearLayout llCfgScale;

  @NonNull
  public final LinearLayout llFold;

  @NonNull
  public final LinearLayout llImagePrompt;

  @NonNull
  public final LinearLayout llNegative;

  @NonNull
  public final LinearLayout llParams;

  @NonNull
  public final LinearLayout llSamplingMethod;

  @NonNull
  public final LinearLayout llSamplingSteps;

  @NonNull
  public final LinearLayout llSeed;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final QuickLabelsView tagContainer;

  /**
   * Filled from the resource ID tvAITips, whose casing differs from this field's name. Search by
   * that ID when tracing it in the layout.
   */
  @NonNull
  public final BaseTextView tvAiTips;

  @NonNull
  public final BaseShapeTextView tvAddLabels;

  @NonNull
  public final BaseShapeTextView tvAi;

  /**
   * Filled from the resource ID tvCFGScale, whose casing differs from this field's name.
   */
  @NonNull
  public final BaseTextView tvCfgScale;

  @NonNull
  public final BaseTextView tvFold;

  @NonNull
  public final BaseShapeTextView tvImage2Text;

  @NonNull
  public final BaseTextView tvImagePrompt;

  @NonNull
  public final BaseShapeTextView tvQualityBoost;

  @NonNull
  public final BaseTextView tvSamplingMethod;

  @NonNull
  public final BaseTextView tvSamplingSteps;

  /**
   * Arguments are positional, and many share a type: for example, 7 FrameLayouts follow each
   * other. Swapping two of them still compiles but silently binds the wrong views, so the order
   * here, in bind's return and in the field list must stay aligned.
   */
  public ImageGenerateBinding2(@NonNull FrameLayout rootView,
      @NonNull FreeScrollEditText etImagePrompt, @NonNull FreeScrollEditText etNegative,
      @NonNull FreeScrollEditText etSeed, @NonNull FrameLayout flAspect,
      @NonNull FrameLayout flLora, @NonNull FrameLayout flModel, @NonNull FrameLayout flPrice,
      @NonNull FrameLayout flQuantity, @NonNull FrameLayout flTools,
      @NonNull FrameLayout flimageReference, @NonNull ImageView ivFoldArrow,
      @NonNull FrameLayout llAi, @NonNull LinearLayout llCfgScale, @NonNull LinearLayout llFold,
      @NonNull LinearLayout llImagePrompt, @NonNull LinearLayout llNegative,
      @NonNull LinearLayout llParams, @NonNull LinearLayout llSamplingMethod,
      @NonNull LinearLayout llSamplingSteps, @NonNull LinearLayout llSeed,
      @NonNull LinearLayout llTag, @NonNull NestedScrollView scrollView,
      @NonNull QuickLabelsView tagContainer, @NonNull BaseTextView tvAiTips,
      @NonNull BaseShapeTextView tvAddLabels, @NonNull BaseShapeTextView tvAi,
      @NonNull BaseTextView tvCfgScale, @NonNull BaseTextView tvFold,
      @NonNull BaseShapeTextView tvImage2Text, @NonNull BaseTextView tvImagePrompt,
      @NonNull BaseShapeTextView tvQualityBoost, @NonNull BaseTextView tvSamplingMethod,
      @NonNull BaseTextView tvSamplingSteps) {
    this.rootView = rootView;
    this.etImagePrompt = etImagePrompt;
    this.etNegative = etNegative;
    this.etSeed = etSeed;
    this.flAspect = flAspect;
    this.flLora = flLora;
    this.flModel = flModel;
    this.flPrice = flPrice;
    this.flQuantity = flQuantity;
    this.flTools = flTools;
    this.flimageReference = flimageReference;
    this.ivFoldArrow = ivFoldArrow;
    this.llAi = llAi;
    this.llCfgScale = llCfgScale;
    this.llFold = llFold;
    this.llImagePrompt = llImagePrompt;
    this.llNegative = llNegative;
    this.llParams = llParams;
    this.llSamplingMethod = llSamplingMethod;
    this.llSamplingSteps = llSamplingSteps;
    this.llSeed = llSeed;
    this.llTag = llTag;
    this.scrollView = scrollView;
    this.tagContainer = tagContainer;
    this.tvAiTips = tvAiTips;
    this.tvAddLabels = tvAddLabels;
    this.tvAi = tvAi;
    this.tvCfgScale = tvCfgScale;
    this.tvFold = tvFold;
    this.tvImage2Text = tvImage2Text;
    this.tvImagePrompt = tvImagePrompt;
    this.tvQualityBoost = tvQualityBoost;
    this.tvSamplingMethod = tvSamplingMethod;
    this.tvSamplingSteps = tvSamplingSteps;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGenerateBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for a parent, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGenerateBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes be resolved against it. Attaching is still
    // deferred to the addView below. With attachToParent true and a null parent, that call throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_image_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGenerateBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The order of these checks decides which ID the error names. If both etNegative and tvFold
      // are absent, the check for etNegative runs first and breaks, so the exception names
      // etNegative and tvFold is never checked.
      id = R.id.etImagePrompt;
      FreeScrollEditText etImagePrompt = ViewBindings.findChildViewById(rootView, id);
      if (etImagePrompt == null) {
        break missingId;
      }

      id = R.id.etNegative;
      FreeScrollEditText etNegative = ViewBindings.findChildViewById(rootView, id);
      if (etNegative == null) {
        break missingId;
      }

      id = R.id.etSeed;
      FreeScrollEditText etSeed = ViewBindings.findChildViewById(rootView, id);
      if (etSeed == null) {
        break missingId;
      }

      id = R.id.flAspect;
      FrameLayout flAspect = ViewBindings.findChildViewById(rootView, id);
      if (flAspect == null) {
        break missingId;
      }

      id = R.id.flLora;
      FrameLayout flLora = ViewBindings.findChildViewById(rootView, id);
      if (flLora == null) {
        break missingId;
      }

      id = R.id.flModel;
      FrameLayout flModel = ViewBindings.findChildViewById(rootView, id);
      if (flModel == null) {
        break missingId;
      }

      id = R.id.flPrice;
      FrameLayout flPrice = ViewBindings.findChildViewById(rootView, id);
      if (flPrice == null) {
        break missingId;
      }

      id = R.id.flQuantity;
      FrameLayout flQuantity = ViewBindings.findChildViewById(rootView, id);
      if (flQuantity == null) {
        break missingId;
      }

      id = R.id.flTools;
      FrameLayout flTools = ViewBindings.findChildViewById(rootView, id);
      if (flTools == null) {
        break missingId;
      }

      id = R.id.flimageReference;
      FrameLayout flimageReference = ViewBindings.findChildViewById(rootView, id);
      if (flimageReference == null) {
        break missingId;
      }

      id = R.id.ivFoldArrow;
      ImageView ivFoldArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldArrow == null) {
        break missingId;
      }

      // The type passed to findChildViewById comes from the local variable. If the layout's view
      // with this ID is not a FrameLayout, a ClassCastException is thrown here rather than the
      // missing-view exception.
      id = R.id.llAi;
      FrameLayout llAi = ViewBindings.findChildViewById(rootView, id);
      if (llAi == null) {
        break missingId;
      }

      id = R.id.llCfgScale;
      LinearLayout llCfgScale = ViewBindings.findChildViewById(rootView, id);
      if (llCfgScale == null) {
        break missingId;
      }

      id = R.id.llFold;
      LinearLayout llFold = ViewBindings.findChildViewById(rootView, id);
      if (llFold == null) {
        break missingId;
      }

      id = R.id.llImagePrompt;
      LinearLayout llImagePrompt = ViewBindings.findChildViewById(rootView, id);
      if (llImagePrompt == null) {
        break missingId;
      }

      id = R.id.llNegative;
      LinearLayout llNegative = ViewBindings.findChildViewById(rootView, id);
      if (llNegative == null) {
        break missingId;
      }

      id = R.id.llParams;
      LinearLayout llParams = ViewBindings.findChildViewById(rootView, id);
      if (llParams == null) {
        break missingId;
      }

      id = R.id.llSamplingMethod;
      LinearLayout llSamplingMethod = ViewBindings.findChildViewById(rootView, id);
      if (llSamplingMethod == null) {
        break missingId;
      }

      id = R.id.llSamplingSteps;
      LinearLayout llSamplingSteps = ViewBindings.findChildViewById(rootView, id);
      if (llSamplingSteps == null) {
        break missingId;
      }

      id = R.id.llSeed;
      LinearLayout llSeed = ViewBindings.findChildViewById(rootView, id);
      if (llSeed == null) {
        break missingId;
      }

      id = R.id.llTag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      // Like the other lookups, this one searches below the root only. If the root itself carried
      // this ID, the lookup would still return null.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      QuickLabelsView tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      // Uses R.id.tvAITips, not tvAiTips. Renaming either the field or the resource ID does not
      // rename the other.
      id = R.id.tvAITips;
      BaseTextView tvAiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTips == null) {
        break missingId;
      }

      id = R.id.tvAddLabels;
      BaseShapeTextView tvAddLabels = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLabels == null) {
        break missingId;
      }

      id = R.id.tvAi;
      BaseShapeTextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      // Uses R.id.tvCFGScale for the tvCfgScale field. Keep the two in step when editing the
      // layout.
      id = R.id.tvCFGScale;
      BaseTextView tvCfgScale = ViewBindings.findChildViewById(rootView, id);
      if (tvCfgScale == null) {
        break missingId;
      }

      id = R.id.tvFold;
      BaseTextView tvFold = ViewBindings.findChildViewById(rootView, id);
      if (tvFold == null) {
        break missingId;
      }

      id = R.id.tvImage2Text;
      BaseShapeTextView tvImage2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvImage2Text == null) {
        break missingId;
      }

      id = R.id.tvImagePrompt;
      BaseTextView tvImagePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvImagePrompt == null) {
        break missingId;
      }

      id = R.id.tvQualityBoost;
      BaseShapeTextView tvQualityBoost = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityBoost == null) {
        break missingId;
      }

      id = R.id.tvSamplingMethod;
      BaseTextView tvSamplingMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSamplingMethod == null) {
        break missingId;
      }

      id = R.id.tvSamplingSteps;
      BaseTextView tvSamplingSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSamplingSteps == null) {
        break missingId;
      }

      // Reached only after all 33 lookups return non-null views. The root cast requires a
      // FrameLayout. The argument order must match the constructor exactly.
      return new ImageGenerateBinding2((FrameLayout) rootView, etImagePrompt, etNegative, etSeed,
          flAspect, flLora, flModel, flPrice, flQuantity, flTools, flimageReference, ivFoldArrow,
          llAi, llCfgScale, llFold, llImagePrompt, llNegative, llParams, llSamplingMethod,
          llSamplingSteps, llSeed, llTag, scrollView, tagContainer, tvAiTips, tvAddLabels, tvAi,
          tvCfgScale, tvFold, tvImage2Text, tvImagePrompt, tvQualityBoost, tvSamplingMethod,
          tvSamplingSteps);
    }
    // id still holds the last ID assigned before the break, which is the one that failed. Its
    // resource name is added to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
