/*
 * Wraps the fragment_create_image layout in typed references to its LinearLayout root and fifteen
 * child views, among them a ViewPager2, three FixAspectRatioFrameLayout views and a
 * ShapeLinearLayout. inflate builds the tree and passes its root to bind. bind checks each
 * required child in turn and either returns a fully populated instance or throws a
 * NullPointerException naming the first ID it could not find. Instances hold no other state; every
 * field is final and set once by the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;

//@formatter:off
public final class CreateImageFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so it is the same object
   * the lookups searched under.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FixAspectRatioFrameLayout aiIndicator;

  @NonNull
  public final LinearLayout flTitleBar;

  @NonNull
  public final FixAspectRatioFrameLayout generatedIndicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAiGenerate;

  @NonNull
  public final ShapeLinearLayout llCoins;

  @NonNull
  public final LinearLayout llGenerated;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final BaseTextView tvAiImageTitle;

  @NonNull
  public final BaseTextView tvCoins;

  @NonNull
  public final BaseTextView tvGeneratedTitle;

  @NonNull
  public final BaseTextView tvLocalImageTitle;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final FixAspectRatioFrameLayout uploadIndicator;

  @NonNull
  public final ViewPager2 vpImage;

  /**
   * Takes the views as given with no checks; only bind confirms that every one was found.
   */
  public CreateImageFragmentBinding(@NonNull LinearLayout root,
      @NonNull FixAspectRatioFrameLayout aiIndicator, @NonNull LinearLayout flTitleBar,
      @NonNull FixAspectRatioFrameLayout generatedIndicator, @NonNull ImageView ivBack,
      @NonNull LinearLayout llAiGenerate, @NonNull ShapeLinearLayout llCoins,
      @NonNull LinearLayout llGenerated, @NonNull LinearLayout llUpload,
      @NonNull BaseTextView tvAiImageTitle, @NonNull BaseTextView tvCoins,
      @NonNull BaseTextView tvGeneratedTitle, @NonNull BaseTextView tvLocalImageTitle,
      @NonNull BaseTextView tvTitle, @NonNull FixAspectRatioFrameLayout uploadIndicator,
      @NonNull ViewPager2 vpImage) {
    this.root = root;
    this.aiIndicator = aiIndicator;
    this.flTitleBar = flTitleBar;
    this.generatedIndicator = generatedIndicator;
    this.ivBack = ivBack;
    this.llAiGenerate = llAiGenerate;
    this.llCoins = llCoins;
    this.llGenerated = llGenerated;
    this.llUpload = llUpload;
    this.tvAiImageTitle = tvAiImageTitle;
    this.tvCoins = tvCoins;
    this.tvGeneratedTitle = tvGeneratedTitle;
    this.tvLocalImageTitle = tvLocalImageTitle;
    this.tvTitle = tvTitle;
    this.uploadIndicator = uploadIndicator;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CreateImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and the caller must
    // add it to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root that bind casts to
    // LinearLayout, while a non-null parent still provides layout params. Attaching here would
    // return the parent instead.
    View root = inflater.inflate(R.layout.fragment_create_image, parent, false);
    // A true attachToParent needs a non-null parent, since the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateImageFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after any break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.aiIndicator;
      // findChildViewById returns its result as the declared variable type, so a view of another
      // class under this ID fails with ClassCastException at this assignment rather than at first
      // use.
      FixAspectRatioFrameLayout aiIndicator = ViewBindings.findChildViewById(rootView, id);
      if (aiIndicator == null) {
        break missingId;
      }

      id = R.id.fl_title_bar;
      LinearLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.generatedIndicator;
      FixAspectRatioFrameLayout generatedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (generatedIndicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llAiGenerate;
      LinearLayout llAiGenerate = ViewBindings.findChildViewById(rootView, id);
      if (llAiGenerate == null) {
        break missingId;
      }

      id = R.id.ll_coins;
      ShapeLinearLayout llCoins = ViewBindings.findChildViewById(rootView, id);
      if (llCoins == null) {
        break missingId;
      }

      id = R.id.llGenerated;
      LinearLayout llGenerated = ViewBindings.findChildViewById(rootView, id);
      if (llGenerated == null) {
        break missingId;
      }

      id = R.id.llUpload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.tvAiImageTitle;
      BaseTextView tvAiImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiImageTitle == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      BaseTextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tvGeneratedTitle;
      BaseTextView tvGeneratedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratedTitle == null) {
        break missingId;
      }

      id = R.id.tvLocalImageTitle;
      BaseTextView tvLocalImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalImageTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.uploadIndicator;
      FixAspectRatioFrameLayout uploadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (uploadIndicator == null) {
        break missingId;
      }

      id = R.id.vpImage;
      // Last lookup; reaching the constructor below means all fifteen views were found.
      ViewPager2 vpImage = ViewBindings.findChildViewById(rootView, id);
      if (vpImage == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new CreateImageFragmentBinding((LinearLayout) rootView, aiIndicator, flTitleBar,
          generatedIndicator, ivBack, llAiGenerate, llCoins, llGenerated, llUpload, tvAiImageTitle,
          tvCoins, tvGeneratedTitle, tvLocalImageTitle, tvTitle, uploadIndicator, vpImage);
    }
    // If the first fourteen lookups succeed and vpImage is absent, id is R.id.vpImage here and the
    // exception message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//@formatter:on
