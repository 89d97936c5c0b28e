/*
 * Inflates or wraps the fragment_chat_compose layout and keeps a final, typed reference to each of
 * its named child views, so callers can reach them without repeated lookups. Both inflate
 * overloads end in bind. bind looks up every child id below the root, stops at the first one it
 * cannot find and throws a NullPointerException naming that id. When all children are found, it
 * passes every reference plus the root to the constructor. getRoot hands back the ConstraintLayout
 * root for display, and an instance holds nothing beyond these references, so it stays tied to the
 * view tree it was built from.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;
import com.talvetra.miraimind.weights.video.VideoView;

/**
 * Holds view references only; every field is assigned once in the constructor and never replaced,
 * so a freshly inflated tree needs a new binding rather than an update to this one.
 */
public final class FragmentChatComposeBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the view it receives to ConstraintLayout only after all child
   * lookups succeed, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ShapeLinearLayout clRelationLevel;

  @NonNull
  public final FrameLayout containerChatList;

  @NonNull
  public final FrameLayout containerInput;

  @NonNull
  public final FrameLayout containerPreDialog;

  @NonNull
  public final FixAspectRatioFrameLayout flBgRoot;

  @NonNull
  public final FixAspectRatioLinearLayout flFreeCount;

  @NonNull
  public final FixAspectRatioLinearLayout flHighSpeedFreeCount;

  @NonNull
  public final FrameLayout flRootContainer;

  @NonNull
  public final FrameLayout flSettings;

  @NonNull
  public final FrameLayout flSlideContainer;

  @NonNull
  public final FrameLayout flSpace;

  @NonNull
  public final FrameLayout flTopContainer;

  @NonNull
  public final FrameLayout flWebContainer;

  @NonNull
  public final TopCropImageView ivBg;

  @NonNull
  public final ImageView ivDbAdd;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivSlide;

  /**
   * Typed as ConstraintLayout although its id is linearLayout; bind assigns the lookup result to
   * this type, so the layout must declare that view as a ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout llDb;

  @NonNull
  public final LinearLayout llRightContainer;

  /**
   * The three dot fields are declared in name order (one, three, two), and the constructor takes
   * them in that same order, so a positional caller must pass the third dot before the second.
   */
  @NonNull
  public final View streamingDotOne;

  @NonNull
  public final View streamingDotThree;

  @NonNull
  public final View streamingDotTwo;

  @NonNull
  public final FixAspectRatioLinearLayout streamingLoading;

  @NonNull
  public final BaseTextView tvDbCount;

  @NonNull
  public final BaseTextView tvFreeCount;

  @NonNull
  public final BaseTextView tvFreeCountTitle;

  @NonNull
  public final BaseTextView tvHighSpeedFreeCount;

  @NonNull
  public final BaseTextView tvHighSpeedFreeTitle;

  @NonNull
  public final BaseTextView tvLevelCount;

  @NonNull
  public final BaseTextView tvName;

  @NonNull
  public final View vChatBg;

  @NonNull
  public final VideoView videoBg;

  @NonNull
  public final View viewRedPoint;

  @NonNull
  public final View viewSettingsRedDot;

  @NonNull
  public final View viewTopBg;

  public FragmentChatComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ShapeLinearLayout clRelationLevel,
      @NonNull FrameLayout containerChatList, @NonNull FrameLayout containerInput,
      @NonNull FrameLayout containerPreDialog, @NonNull FixAspectRatioFrameLayout flBgRoot,
      @NonNull FixAspectRatioLinearLayout flFreeCount,
      @NonNull FixAspectRatioLinearLayout flHighSpeedFreeCount,
      @NonNull FrameLayout flRootContainer, @NonNull FrameLayout flSettings,
      @NonNull FrameLayout flSlideContainer, @NonNull FrameLayout flSpace,
      @NonNull FrameLayout flTopContainer, @NonNull FrameLayout flWebContainer,
      @NonNull TopCropImageView ivBg, @NonNull ImageView ivDbAdd, @NonNull ImageView ivLevel,
      @NonNull ImageView ivLight, @NonNull ImageView ivSettings, @NonNull ImageView ivSlide,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout llDb,
      @NonNull LinearLayout llRightContainer, @NonNull View streamingDotOne,
      @NonNull View streamingDotThree, @NonNull View streamingDotTwo,
      @NonNull FixAspectRatioLinearLayout streamingLoading, @NonNull BaseTextView tvDbCount,
      @NonNull BaseTextView tvFreeCount, @NonNull BaseTextView tvFreeCountTitle,
      @NonNull BaseTextView tvHighSpeedFreeCount, @NonNull BaseTextView tvHighSpeedFreeTitle,
      @NonNull BaseTextView tvLevelCount, @NonNull BaseTextView tvName, @NonNull View vChatBg,
      @NonNull VideoView videoBg, @NonNull View viewRedPoint, @NonNull View viewSettingsRedDot,
      @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clRelationLevel = clRelationLevel;
    this.containerChatList = containerChatList;
    this.containerInput = containerInput;
    this.containerPreDialog = containerPreDialog;
    this.flBgRoot = flBgRoot;
    this.flFreeCount = flFreeCount;
    this.flHighSpeedFreeCount = flHighSpeedFreeCount;
    this.flRootContainer = flRootContainer;
    this.flSettings = flSettings;
    this.flSlideContainer = flSlideContainer;
    this.flSpace = flSpace;
    this.flTopContainer = flTopContainer;
    this.flWebContainer = flWebContainer;
    this.ivBg = ivBg;
    this.ivDbAdd = ivDbAdd;
    this.ivLevel = ivLevel;
    this.ivLight = ivLight;
    this.ivSettings = ivSettings;
    this.ivSlide = ivSlide;
    this.linearLayout = linearLayout;
    this.llDb = llDb;
    this.llRightContainer = llRightContainer;
    this.streamingDotOne = streamingDotOne;
    this.streamingDotThree = streamingDotThree;
    this.streamingDotTwo = streamingDotTwo;
    this.streamingLoading = streamingLoading;
    this.tvDbCount = tvDbCount;
    this.tvFreeCount = tvFreeCount;
    this.tvFreeCountTitle = tvFreeCountTitle;
    this.tvHighSpeedFreeCount = tvHighSpeedFreeCount;
    this.tvHighSpeedFreeTitle = tvHighSpeedFreeTitle;
    this.tvLevelCount = tvLevelCount;
    this.tvName = tvName;
    this.vChatBg = vChatBg;
    this.videoBg = videoBg;
    this.viewRedPoint = viewRedPoint;
    this.viewSettingsRedDot = viewSettingsRedDot;
    this.viewTopBg = viewTopBg;
  }

  /**
   * Returns the same root that was bound, which lets code that only knows ViewBinding attach or
   * display the tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment; with a null parent, LayoutInflater does not apply
   * the root element's layout parameters, so the caller's container decides them when the view is
   * added.
   */
  @NonNull
  public static FragmentChatComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout parameters are resolved for that container, then
   * attaches the root only if asked.
   */
  @NonNull
  public static FragmentChatComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined here, so inflate returns the layout root itself rather than
    // parent; attaching separately below keeps bind receiving that root.
    View root = inflater.inflate(R.layout.fragment_chat_compose, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a required child is missing, the root is already added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Builds a binding around a tree that has already been inflated; nothing is inflated here, and
   * the call fails if any required child is absent below rootView.
   */
  @NonNull
  public static FragmentChatComposeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block is left only by break; success returns from inside it, so reaching the
    // code after the block always means some lookup returned null.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed; for example, with btn_back present and clRelationLevel missing, id ends as
      // R.id.clRelationLevel and that name goes into the message.
      id = R.id.btn_back;
      // The result is assigned to a typed local, so a view found under this id but of another
      // class fails here with ClassCastException instead of being reported as missing.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Checks run in a fixed order, so when several views are absent, only the earliest one in
      // this sequence appears in the exception.
      id = R.id.clRelationLevel;
      ShapeLinearLayout clRelationLevel = ViewBindings.findChildViewById(rootView, id);
      if (clRelationLevel == null) {
        break missingId;
      }

      id = R.id.container_chat_list;
      FrameLayout containerChatList = ViewBindings.findChildViewById(rootView, id);
      if (containerChatList == null) {
        break missingId;
      }

      id = R.id.container_input;
      FrameLayout containerInput = ViewBindings.findChildViewById(rootView, id);
      if (containerInput == null) {
        break missingId;
      }

      id = R.id.container_pre_dialog;
      FrameLayout containerPreDialog = ViewBindings.findChildViewById(rootView, id);
      if (containerPreDialog == null) {
        break missingId;
      }

      id = R.id.flBgRoot;
      FixAspectRatioFrameLayout flBgRoot = ViewBindings.findChildViewById(rootView, id);
      if (flBgRoot == null) {
        break missingId;
      }

      id = R.id.flFreeCount;
      FixAspectRatioLinearLayout flFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (flFreeCount == null) {
        break missingId;
      }

      id = R.id.flHighSpeedFreeCount;
      FixAspectRatioLinearLayout flHighSpeedFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (flHighSpeedFreeCount == null) {
        break missingId;
      }

      id = R.id.flRootContainer;
      FrameLayout flRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRootContainer == null) {
        break missingId;
      }

      id = R.id.fl_settings;
      FrameLayout flSettings = ViewBindings.findChildViewById(rootView, id);
      if (flSettings == null) {
        break missingId;
      }

      id = R.id.flSlideContainer;
      FrameLayout flSlideContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSlideContainer == null) {
        break missingId;
      }

      id = R.id.fl_space;
      FrameLayout flSpace = ViewBindings.findChildViewById(rootView, id);
      if (flSpace == null) {
        break missingId;
      }

      id = R.id.flTopContainer;
      FrameLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopContainer == null) {
        break missingId;
      }

      id = R.id.flWebContainer;
      FrameLayout flWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (flWebContainer == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      TopCropImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_db_add;
      ImageView ivDbAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivDbAdd == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivLight;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivSlide;
      ImageView ivSlide = ViewBindings.findChildViewById(rootView, id);
      if (ivSlide == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_db;
      LinearLayout llDb = ViewBindings.findChildViewById(rootView, id);
      if (llDb == null) {
        break missingId;
      }

      id = R.id.llRightContainer;
      LinearLayout llRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRightContainer == null) {
        break missingId;
      }

      id = R.id.streaming_dot_one;
      View streamingDotOne = ViewBindings.findChildViewById(rootView, id);
      if (streamingDotOne == null) {
        break missingId;
      }

      id = R.id.streaming_dot_three;
      View streamingDotThree = ViewBindings.findChildViewById(rootView, id);
      if (streamingDotThree == null) {
        break missingId;
      }

      id = R.id.streaming_dot_two;
      View streamingDotTwo = ViewBindings.findChildViewById(rootView, id);
      if (streamingDotTwo == null) {
        break missingId;
      }

      id = R.id.streaming_loading;
      FixAspectRatioLinearLayout streamingLoading = ViewBindings.findChildViewById(rootView, id);
      if (streamingLoading == null) {
        break missingId;
      }

      id = R.id.tv_db_count;
      BaseTextView tvDbCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDbCount == null) {
        break missingId;
      }

      id = R.id.tvFreeCount;
      BaseTextView tvFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCount == null) {
        break missingId;
      }

      id = R.id.tvFreeCountTitle;
      BaseTextView tvFreeCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCountTitle == null) {
        break missingId;
      }

      id = R.id.tvHighSpeedFreeCount;
      BaseTextView tvHighSpeedFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHighSpeedFreeCount == null) {
        break missingId;
      }

      id = R.id.tvHighSpeedFreeTitle;
      BaseTextView tvHighSpeedFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHighSpeedFreeTitle == null) {
        break missingId;
      }

      id = R.id.tvLevelCount;
      BaseTextView tvLevelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vChatBg;
      View vChatBg = ViewBindings.findChildViewById(rootView, id);
      if (vChatBg == null) {
        break missingId;
      }

      id = R.id.video_bg;
      VideoView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      id = R.id.viewRedPoint;
      View viewRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewRedPoint == null) {
        break missingId;
      }

      id = R.id.view_settings_red_dot;
      View viewSettingsRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingsRedDot == null) {
        break missingId;
      }

      // Last required lookup; once it passes, every constructor argument below is known to be
      // non-null.
      id = R.id.viewTopBg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // This cast is the only type check on the root itself, and it runs after all child lookups,
      // so a root of the wrong type with all children present surfaces as ClassCastException
      // rather than the missing-view message.
      return new FragmentChatComposeBinding((ConstraintLayout) rootView, btnBack, clRelationLevel,
          containerChatList, containerInput, containerPreDialog, flBgRoot, flFreeCount,
          flHighSpeedFreeCount, flRootContainer, flSettings, flSlideContainer, flSpace,
          flTopContainer, flWebContainer, ivBg, ivDbAdd, ivLevel, ivLight, ivSettings, ivSlide,
          linearLayout, llDb, llRightContainer, streamingDotOne, streamingDotThree, streamingDotTwo,
          streamingLoading, tvDbCount, tvFreeCount, tvFreeCountTitle, tvHighSpeedFreeCount,
          tvHighSpeedFreeTitle, tvLevelCount, tvName, vChatBg, videoBg, viewRedPoint,
          viewSettingsRedDot, viewTopBg);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing tv_name
    // yields a message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means bind never hands back a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
