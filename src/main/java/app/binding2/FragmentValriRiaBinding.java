/*
 * Binds the fragment_bot_feed layout to a holder with final, typed references to its
 * ConstraintLayout root and thirty children: containers, image and text views, a video view, a
 * page indicator, a pager and several custom widget types. The inflate overloads inflate that
 * layout and pass the result to bind, which can also be called on a root inflated elsewhere. bind
 * resolves the children in the same order as the fields and stops at the first id it cannot find,
 * throwing a NullPointerException that names it. Otherwise it passes every view to the constructor
 * in a single call.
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
import com.talvetra.biz.giftlib.view.NewPictureContainerIndicator;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.NoScrollAndAnimViewPager;
import com.talvetra.miraimind.weights.TopCropImageView;
import com.talvetra.miraimind.weights.video.VideoView;
import com.talvetra.svgaplayer.view.MomoSVGARVImageView;

public final class FragmentValriRiaBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout only after all thirty lookups succeed, so a root
   * of another type fails with ClassCastException at the constructor call, not with a missing-id
   * error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the first id checked in bind, so a layout without chatBotPaidBg fails here before any
   * other lookup runs.
   */
  @NonNull
  public final FrameLayout chatBotPaidBg;

  @NonNull
  public final FixAspectRatioFrameLayout chatFl;

  @NonNull
  public final ConstraintLayout clAutoPlay;

  @NonNull
  public final BaseTextView debugDataTv;

  @NonNull
  public final FrameLayout fcvValriRiaContent;

  @NonNull
  public final FixAspectRatioFrameLayout flBgRoot;

  /**
   * flGuideLeft and flGuideLeftLL come from separate ids and have different types, so removing or
   * merging either one in the layout makes bind fail on that id.
   */
  @NonNull
  public final FixAspectRatioLinearLayout flGuideLeft;

  @NonNull
  public final LinearLayout flGuideLeftLL;

  @NonNull
  public final FixAspectRatioLinearLayout flGuideRight;

  @NonNull
  public final LinearLayout flGuideRightLL;

  @NonNull
  public final FrameLayout flPaidBotStroke;

  @NonNull
  public final FixAspectRatioFrameLayout flShadow;

  @NonNull
  public final FixAspectRatioFrameLayout flSwipeGuide;

  @NonNull
  public final FrameLayout flViewPager;

  @NonNull
  public final NewPictureContainerIndicator indicator;

  @NonNull
  public final ImageView ivAudioState;

  @NonNull
  public final TopCropImageView ivBg;

  @NonNull
  public final ImageView ivPaidBotTag;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivSwipeArrow;

  @NonNull
  public final LinearLayout llayoutAudio;

  @NonNull
  public final MomoSVGARVImageView svgaPlaying;

  @NonNull
  public final BaseTextView tvAudioDuration;

  @NonNull
  public final BaseTextView tvBotDesSnap;

  @NonNull
  public final BaseTextView tvChat;

  @NonNull
  public final BaseTextView tvPrologue;

  /**
   * vLeft and vRight are typed as plain View, so their lookups accept any widget with those ids;
   * callers that need a subclass must cast it themselves.
   */
  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  @NonNull
  public final VideoView videoBg;

  /**
   * This is the last field and the last lookup. Adding a view means adding a field, a constructor
   * parameter, an assignment and a bind step, all kept in this same order.
   */
  @NonNull
  public final NoScrollAndAnimViewPager viewPager;

  /**
   * Stores the views exactly as given, with no checks; only bind guarantees that each argument is
   * non-null and was found under the same root.
   */
  public FragmentValriRiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chatBotPaidBg, @NonNull FixAspectRatioFrameLayout chatFl,
      @NonNull ConstraintLayout clAutoPlay, @NonNull BaseTextView debugDataTv,
      @NonNull FrameLayout fcvValriRiaContent, @NonNull FixAspectRatioFrameLayout flBgRoot,
      @NonNull FixAspectRatioLinearLayout flGuideLeft, @NonNull LinearLayout flGuideLeftLL,
      @NonNull FixAspectRatioLinearLayout flGuideRight, @NonNull LinearLayout flGuideRightLL,
      @NonNull FrameLayout flPaidBotStroke, @NonNull FixAspectRatioFrameLayout flShadow,
      @NonNull FixAspectRatioFrameLayout flSwipeGuide, @NonNull FrameLayout flViewPager,
      @NonNull NewPictureContainerIndicator indicator, @NonNull ImageView ivAudioState,
      @NonNull TopCropImageView ivBg, @NonNull ImageView ivPaidBotTag, @NonNull ImageView ivReport,
      @NonNull ImageView ivSwipeArrow, @NonNull LinearLayout llayoutAudio,
      @NonNull MomoSVGARVImageView svgaPlaying, @NonNull BaseTextView tvAudioDuration,
      @NonNull BaseTextView tvBotDesSnap, @NonNull BaseTextView tvChat,
      @NonNull BaseTextView tvPrologue, @NonNull View vLeft, @NonNull View vRight,
      @NonNull VideoView videoBg, @NonNull NoScrollAndAnimViewPager viewPager) {
    this.rootView = rootView;
    this.chatBotPaidBg = chatBotPaidBg;
    this.chatFl = chatFl;
    this.clAutoPlay = clAutoPlay;
    this.debugDataTv = debugDataTv;
    this.fcvValriRiaContent = fcvValriRiaContent;
    this.flBgRoot = flBgRoot;
    this.flGuideLeft = flGuideLeft;
    this.flGuideLeftLL = flGuideLeftLL;
    this.flGuideRight = flGuideRight;
    this.flGuideRightLL = flGuideRightLL;
    this.flPaidBotStroke = flPaidBotStroke;
    this.flShadow = flShadow;
    this.flSwipeGuide = flSwipeGuide;
    this.flViewPager = flViewPager;
    this.indicator = indicator;
    this.ivAudioState = ivAudioState;
    this.ivBg = ivBg;
    this.ivPaidBotTag = ivPaidBotTag;
    this.ivReport = ivReport;
    this.ivSwipeArrow = ivSwipeArrow;
    this.llayoutAudio = llayoutAudio;
    this.svgaPlaying = svgaPlaying;
    this.tvAudioDuration = tvAudioDuration;
    this.tvBotDesSnap = tvBotDesSnap;
    this.tvChat = tvChat;
    this.tvPrologue = tvPrologue;
    this.vLeft = vLeft;
    this.vRight = vRight;
    this.videoBg = videoBg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValriRiaBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with a null parent and no attachment, so the root has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValriRiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_bot_feed, whose ids bind looks up below. Attachment is done by hand
    // afterwards so that root remains the inflated layout rather than the parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bot_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValriRiaBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Each step assigns id before its lookup. For example, a layout missing both ivReport and
    // viewPager breaks at the ivReport step with id equal to R.id.ivReport, and the later lookups
    // never run.
    missingId: {
      id = R.id.chatBotPaidBg;
      FrameLayout chatBotPaidBg = ViewBindings.findChildViewById(rootView, id);
      if (chatBotPaidBg == null) {
        break missingId;
      }

      id = R.id.chat_fl;
      FixAspectRatioFrameLayout chatFl = ViewBindings.findChildViewById(rootView, id);
      if (chatFl == null) {
        break missingId;
      }

      id = R.id.clAutoPlay;
      ConstraintLayout clAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (clAutoPlay == null) {
        break missingId;
      }

      id = R.id.debug_data_tv;
      BaseTextView debugDataTv = ViewBindings.findChildViewById(rootView, id);
      if (debugDataTv == null) {
        break missingId;
      }

      id = R.id.fcvValriRiaContent;
      FrameLayout fcvValriRiaContent = ViewBindings.findChildViewById(rootView, id);
      if (fcvValriRiaContent == null) {
        break missingId;
      }

      id = R.id.flBgRoot;
      FixAspectRatioFrameLayout flBgRoot = ViewBindings.findChildViewById(rootView, id);
      if (flBgRoot == null) {
        break missingId;
      }

      id = R.id.flGuideLeft;
      FixAspectRatioLinearLayout flGuideLeft = ViewBindings.findChildViewById(rootView, id);
      if (flGuideLeft == null) {
        break missingId;
      }

      id = R.id.flGuideLeftLL;
      LinearLayout flGuideLeftLL = ViewBindings.findChildViewById(rootView, id);
      if (flGuideLeftLL == null) {
        break missingId;
      }

      id = R.id.flGuideRight;
      FixAspectRatioLinearLayout flGuideRight = ViewBindings.findChildViewById(rootView, id);
      if (flGuideRight == null) {
        break missingId;
      }

      id = R.id.flGuideRightLL;
      LinearLayout flGuideRightLL = ViewBindings.findChildViewById(rootView, id);
      if (flGuideRightLL == null) {
        break missingId;
      }

      id = R.id.flPaidBotStroke;
      FrameLayout flPaidBotStroke = ViewBindings.findChildViewById(rootView, id);
      if (flPaidBotStroke == null) {
        break missingId;
      }

      id = R.id.flShadow;
      FixAspectRatioFrameLayout flShadow = ViewBindings.findChildViewById(rootView, id);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.flSwipeGuide;
      FixAspectRatioFrameLayout flSwipeGuide = ViewBindings.findChildViewById(rootView, id);
      if (flSwipeGuide == null) {
        break missingId;
      }

      id = R.id.flViewPager;
      FrameLayout flViewPager = ViewBindings.findChildViewById(rootView, id);
      if (flViewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      NewPictureContainerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_audio_state;
      ImageView ivAudioState = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioState == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      TopCropImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivPaidBotTag;
      ImageView ivPaidBotTag = ViewBindings.findChildViewById(rootView, id);
      if (ivPaidBotTag == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.ivSwipeArrow;
      ImageView ivSwipeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeArrow == null) {
        break missingId;
      }

      id = R.id.llayout_audio;
      LinearLayout llayoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (llayoutAudio == null) {
        break missingId;
      }

      id = R.id.svga_playing;
      MomoSVGARVImageView svgaPlaying = ViewBindings.findChildViewById(rootView, id);
      if (svgaPlaying == null) {
        break missingId;
      }

      id = R.id.tvAudioDuration;
      BaseTextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      id = R.id.tvBotDesSnap;
      BaseTextView tvBotDesSnap = ViewBindings.findChildViewById(rootView, id);
      if (tvBotDesSnap == null) {
        break missingId;
      }

      id = R.id.tvChat;
      BaseTextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvPrologue;
      BaseTextView tvPrologue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrologue == null) {
        break missingId;
      }

      // These ids are snake_case while many others here are camelCase; the R.id name must match
      // the layout's id exactly, or the lookup returns null and bind throws.
      id = R.id.v_left;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_right;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      id = R.id.videoBg;
      // This VideoView is the app's own class from the weights.video package. A view of a
      // different type carrying this id fails the cast on this assignment with ClassCastException,
      // not with the missing-id error.
      VideoView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollAndAnimViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must follow the constructor's
      // parameter order exactly, because neighbouring parameters share types, such as the
      // FixAspectRatioFrameLayout ones, and a swap would compile but wire the wrong views.
      return new FragmentValriRiaBinding((ConstraintLayout) rootView, chatBotPaidBg, chatFl,
          clAutoPlay, debugDataTv, fcvValriRiaContent, flBgRoot, flGuideLeft, flGuideLeftLL,
          flGuideRight, flGuideRightLL, flPaidBotStroke, flShadow, flSwipeGuide, flViewPager,
          indicator, ivAudioState, ivBg, ivPaidBotTag, ivReport, ivSwipeArrow, llayoutAudio,
          svgaPlaying, tvAudioDuration, tvBotDesSnap, tvChat, tvPrologue, vLeft, vRight, videoBg,
          viewPager);
    }
    // Turns the numeric id back into its resource name, so a missing tvChat produces "Missing
    // required view with ID: <package>:id/tvChat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
