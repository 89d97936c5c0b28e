/*
 * Wraps the views of the dialog_create_entrance layout in one object, so callers reach them as
 * typed, non-null fields instead of repeated id lookups. Either inflate overload creates the
 * layout and passes its root to bind. Bind can also be called on a root that a caller inflated
 * itself. Bind resolves each field's id beneath that root in a fixed order and constructs the
 * binding only when all of them are present; otherwise it throws, naming the first id it could not
 * find. The finished object holds no state beyond these final references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.talvetra.miraimind.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Instances are immutable holders: each reference is set once in the constructor and nothing here
 * can swap a view later, so a new layout needs a new binding from bind or inflate.
 */
public final class CreateEntranceDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout. Bind casts the view it is given to this type, so the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each field from here on holds the view that bind found under the id with the same name, typed
   * as bind casts it. None of them is null in a binding built by bind.
   */
  @NonNull
  public final ShapeFrameLayout bgGuideGradient;

  @NonNull
  public final ShapeFrameLayout bgGuideStroke;

  @NonNull
  public final FixAspectRatioFrameLayout flBanner;

  @NonNull
  public final FrameLayout flGuideOverlay;

  @NonNull
  public final ImageView ivBasic;

  @NonNull
  public final ImageView ivBasicWide;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGuideHand;

  @NonNull
  public final ImageView ivGuideTarget;

  @NonNull
  public final ImageView ivQuickCreate;

  @NonNull
  public final LinearLayout llAdvancedImage;

  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final LinearLayout llCreateArt;

  @NonNull
  public final LinearLayout llCreateWide;

  @NonNull
  public final FixAspectRatioLinearLayout llDraft;

  @NonNull
  public final FrameLayout llGroup;

  @NonNull
  public final FixAspectRatioLinearLayout llGuide;

  @NonNull
  public final LinearLayout llIcons;

  @NonNull
  public final FixAspectRatioLinearLayout llLimit;

  @NonNull
  public final LinearLayout llQuickCreate;

  @NonNull
  public final LinearLayout llWorld;

  @NonNull
  public final BaseTextView tvBasic;

  @NonNull
  public final BaseTextView tvBasicSubtitle;

  @NonNull
  public final BaseTextView tvBasicSubtitleWide;

  @NonNull
  public final BaseTextView tvBasicWide;

  @NonNull
  public final BaseTextView tvDraft;

  @NonNull
  public final BaseTextView tvGuide;

  @NonNull
  public final BaseTextView tvGuideText;

  @NonNull
  public final BaseTextView tvLimit;

  @NonNull
  public final BaseTextView tvQuickCreateBadge;

  @NonNull
  public final BaseTextView tvQuickCreateSubtitle;

  @NonNull
  public final BaseTextView tvQuickCreateTitle;

  @NonNull
  public final BaseTextView tvSectionCharacter;

  @NonNull
  public final BaseTextView tvSectionOthers;

  @NonNull
  public final BannerViewPager vpBanner;

  /**
   * Stores each argument as given without checking it. Only bind verifies that every view exists,
   * so code calling this constructor directly takes on that duty.
   */
  public CreateEntranceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeFrameLayout bgGuideGradient, @NonNull ShapeFrameLayout bgGuideStroke,
      @NonNull FixAspectRatioFrameLayout flBanner, @NonNull FrameLayout flGuideOverlay,
      @NonNull ImageView ivBasic, @NonNull ImageView ivBasicWide, @NonNull ImageView ivClose,
      @NonNull ImageView ivGuideHand, @NonNull ImageView ivGuideTarget,
      @NonNull ImageView ivQuickCreate, @NonNull LinearLayout llAdvancedImage,
      @NonNull LinearLayout llCreate, @NonNull LinearLayout llCreateArt,
      @NonNull LinearLayout llCreateWide, @NonNull FixAspectRatioLinearLayout llDraft,
      @NonNull FrameLayout llGroup, @NonNull FixAspectRatioLinearLayout llGuide,
      @NonNull LinearLayout llIcons, @NonNull FixAspectRatioLinearLayout llLimit,
      @NonNull LinearLayout llQuickCreate, @NonNull LinearLayout llWorld,
      @NonNull BaseTextView tvBasic, @NonNull BaseTextView tvBasicSubtitle,
      @NonNull BaseTextView tvBasicSubtitleWide, @NonNull BaseTextView tvBasicWide,
      @NonNull BaseTextView tvDraft, @NonNull BaseTextView tvGuide,
      @NonNull BaseTextView tvGuideText, @NonNull BaseTextView tvLimit,
      @NonNull BaseTextView tvQuickCreateBadge, @NonNull BaseTextView tvQuickCreateSubtitle,
      @NonNull BaseTextView tvQuickCreateTitle, @NonNull BaseTextView tvSectionCharacter,
      @NonNull BaseTextView tvSectionOthers, @NonNull BannerViewPager vpBanner) {
    this.rootView = rootView;
    this.bgGuideGradient = bgGuideGradient;
    this.bgGuideStroke = bgGuideStroke;
    this.flBanner = flBanner;
    this.flGuideOverlay = flGuideOverlay;
    this.ivBasic = ivBasic;
    this.ivBasicWide = ivBasicWide;
    this.ivClose = ivClose;
    this.ivGuideHand = ivGuideHand;
    this.ivGuideTarget = ivGuideTarget;
    this.ivQuickCreate = ivQuickCreate;
    this.llAdvancedImage = llAdvancedImage;
    this.llCreate = llCreate;
    this.llCreateArt = llCreateArt;
    this.llCreateWide = llCreateWide;
    this.llDraft = llDraft;
    this.llGroup = llGroup;
    this.llGuide = llGuide;
    this.llIcons = llIcons;
    this.llLimit = llLimit;
    this.llQuickCreate = llQuickCreate;
    this.llWorld = llWorld;
    this.tvBasic = tvBasic;
    this.tvBasicSubtitle = tvBasicSubtitle;
    this.tvBasicSubtitleWide = tvBasicSubtitleWide;
    this.tvBasicWide = tvBasicWide;
    this.tvDraft = tvDraft;
    this.tvGuide = tvGuide;
    this.tvGuideText = tvGuideText;
    this.tvLimit = tvLimit;
    this.tvQuickCreateBadge = tvQuickCreateBadge;
    this.tvQuickCreateSubtitle = tvQuickCreateSubtitle;
    this.tvQuickCreateTitle = tvQuickCreateTitle;
    this.tvSectionCharacter = tvSectionCharacter;
    this.tvSectionOthers = tvSectionOthers;
    this.vpBanner = vpBanner;
  }

  /**
   * Returns the rootView reference unchanged, which lets generic ViewBinding code reach the
   * layout's top view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params declared on the root are not applied, and the
   * returned root is not attached anywhere.
   */
  @NonNull
  public static CreateEntranceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, lets the inflater build layout params for the root. attachToParent
   * decides whether the root is also added to that parent.
   */
  @NonNull
  public static CreateEntranceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root itself rather than the parent, which
    // bind needs in order to cast it to ConstraintLayout. Any attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_create_entrance, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null, before any
      // lookup runs.
      parent.addView(root);
    }
    // Lookups run only after the root has been attached, if it is attached at all, so a missing
    // view throws while the root is already in the parent.
    return bind(root);
  }

  /**
   * Returns a binding only when every listed id resolves under rootView. The lookups only read the
   * view tree, so a failed call leaves rootView as it was.
   */
  @NonNull
  public static CreateEntranceDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // The labeled block lets each failed check jump straight to the error code after it. The
    // success path ends inside the block with a return, so only failures fall through.
    missingId: {
      // For example, if bgGuideGradient exists but bgGuideStroke does not, the second check breaks
      // out with id equal to R.id.bgGuideStroke, and no later id is examined.
      id = R.id.bgGuideGradient;
      // The found view is cast to the declared type on assignment. A view with this id but of
      // another class therefore makes bind throw ClassCastException rather than the missing-view
      // error.
      ShapeFrameLayout bgGuideGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgGuideGradient == null) {
        break missingId;
      }

      id = R.id.bgGuideStroke;
      ShapeFrameLayout bgGuideStroke = ViewBindings.findChildViewById(rootView, id);
      if (bgGuideStroke == null) {
        break missingId;
      }

      id = R.id.flBanner;
      FixAspectRatioFrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.flGuideOverlay;
      FrameLayout flGuideOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flGuideOverlay == null) {
        break missingId;
      }

      id = R.id.ivBasic;
      ImageView ivBasic = ViewBindings.findChildViewById(rootView, id);
      if (ivBasic == null) {
        break missingId;
      }

      id = R.id.ivBasicWide;
      ImageView ivBasicWide = ViewBindings.findChildViewById(rootView, id);
      if (ivBasicWide == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGuideHand;
      ImageView ivGuideHand = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideHand == null) {
        break missingId;
      }

      id = R.id.ivGuideTarget;
      ImageView ivGuideTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideTarget == null) {
        break missingId;
      }

      id = R.id.ivQuickCreate;
      ImageView ivQuickCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickCreate == null) {
        break missingId;
      }

      id = R.id.llAdvancedImage;
      LinearLayout llAdvancedImage = ViewBindings.findChildViewById(rootView, id);
      if (llAdvancedImage == null) {
        break missingId;
      }

      id = R.id.llCreate;
      LinearLayout llCreate = ViewBindings.findChildViewById(rootView, id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.llCreateArt;
      LinearLayout llCreateArt = ViewBindings.findChildViewById(rootView, id);
      if (llCreateArt == null) {
        break missingId;
      }

      id = R.id.llCreateWide;
      LinearLayout llCreateWide = ViewBindings.findChildViewById(rootView, id);
      if (llCreateWide == null) {
        break missingId;
      }

      id = R.id.llDraft;
      FixAspectRatioLinearLayout llDraft = ViewBindings.findChildViewById(rootView, id);
      if (llDraft == null) {
        break missingId;
      }

      id = R.id.llGroup;
      FrameLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.llGuide;
      FixAspectRatioLinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.llIcons;
      LinearLayout llIcons = ViewBindings.findChildViewById(rootView, id);
      if (llIcons == null) {
        break missingId;
      }

      id = R.id.llLimit;
      FixAspectRatioLinearLayout llLimit = ViewBindings.findChildViewById(rootView, id);
      if (llLimit == null) {
        break missingId;
      }

      id = R.id.llQuickCreate;
      LinearLayout llQuickCreate = ViewBindings.findChildViewById(rootView, id);
      if (llQuickCreate == null) {
        break missingId;
      }

      id = R.id.llWorld;
      LinearLayout llWorld = ViewBindings.findChildViewById(rootView, id);
      if (llWorld == null) {
        break missingId;
      }

      id = R.id.tvBasic;
      BaseTextView tvBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvBasic == null) {
        break missingId;
      }

      id = R.id.tvBasicSubtitle;
      BaseTextView tvBasicSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicSubtitle == null) {
        break missingId;
      }

      id = R.id.tvBasicSubtitleWide;
      BaseTextView tvBasicSubtitleWide = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicSubtitleWide == null) {
        break missingId;
      }

      id = R.id.tvBasicWide;
      BaseTextView tvBasicWide = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicWide == null) {
        break missingId;
      }

      id = R.id.tvDraft;
      BaseTextView tvDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvDraft == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      BaseTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvGuideText;
      BaseTextView tvGuideText = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideText == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      BaseTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvQuickCreateBadge;
      BaseTextView tvQuickCreateBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickCreateBadge == null) {
        break missingId;
      }

      id = R.id.tvQuickCreateSubtitle;
      BaseTextView tvQuickCreateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickCreateSubtitle == null) {
        break missingId;
      }

      id = R.id.tvQuickCreateTitle;
      BaseTextView tvQuickCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickCreateTitle == null) {
        break missingId;
      }

      id = R.id.tvSectionCharacter;
      BaseTextView tvSectionCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCharacter == null) {
        break missingId;
      }

      id = R.id.tvSectionOthers;
      BaseTextView tvSectionOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionOthers == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all thirty-five child ids were
      // found.
      id = R.id.vpBanner;
      BannerViewPager vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root of the wrong type fails
      // with ClassCastException even when every child was found.
      return new CreateEntranceDialogBinding((ConstraintLayout) rootView, bgGuideGradient,
          bgGuideStroke, flBanner, flGuideOverlay, ivBasic, ivBasicWide, ivClose, ivGuideHand,
          ivGuideTarget, ivQuickCreate, llAdvancedImage, llCreate, llCreateArt, llCreateWide, llDraft,
          llGroup, llGuide, llIcons, llLimit, llQuickCreate, llWorld, tvBasic, tvBasicSubtitle,
          tvBasicSubtitleWide, tvBasicWide, tvDraft, tvGuide, tvGuideText, tvLimit, tvQuickCreateBadge,
          tvQuickCreateSubtitle, tvQuickCreateTitle, tvSectionCharacter, tvSectionOthers, vpBanner);
    }
    // Turns the numeric id into its resource name in the form package:id/entry. If ivClose was the
    // first absent view, for example, the message ends in :id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true for every caller that
    // gets a value back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
