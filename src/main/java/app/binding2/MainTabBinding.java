/*
 * Binds the fragment_main_tab layout, exposing its TouchDownDispatchFrameLayout root together with
 * a feedback bar, a quick-create guide, close and create icons, a tab layout, a create-tips text,
 * a visitor login tips view and two ViewPager2 pagers. Callers inflate through an inflate overload
 * or call bind on an existing root. bind resolves the children in a fixed order and stops with a
 * NullPointerException at the first missing id. The root appears twice in the object, as rootView
 * and as flMainTabTouchRoot, because the touch-root field is the root itself rather than a child.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.feed.widgets.TouchDownDispatchFrameLayout;
import com.talvetra.miraimind.main.widgets.VisitorLoginTipsView;
import com.talvetra.miraimind.weights.InterceptTabLayout;

public final class MainTabBinding implements ViewBinding {
  @NonNull
  public final TouchDownDispatchFrameLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout flFeedbackSentBar;

  /**
   * Holds the same instance as rootView. bind never looks it up, so no missing-id error can name
   * it.
   */
  @NonNull
  public final TouchDownDispatchFrameLayout flMainTabTouchRoot;

  @NonNull
  public final ShapeFrameLayout flQuickCreateGuide;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCreateIcon;

  @NonNull
  public final InterceptTabLayout tlHome;

  @NonNull
  public final BaseTextView tvCreateTips;

  @NonNull
  public final VisitorLoginTipsView viewVisitorLoginTips;

  @NonNull
  public final ViewPager2 vpHome;

  @NonNull
  public final ViewPager2 vpNotification;

  public MainTabBinding(@NonNull TouchDownDispatchFrameLayout rootView,
      @NonNull FixAspectRatioFrameLayout flFeedbackSentBar,
      @NonNull TouchDownDispatchFrameLayout flMainTabTouchRoot,
      @NonNull ShapeFrameLayout flQuickCreateGuide, @NonNull ImageView ivClose,
      @NonNull ImageView ivCreateIcon, @NonNull InterceptTabLayout tlHome,
      @NonNull BaseTextView tvCreateTips, @NonNull VisitorLoginTipsView viewVisitorLoginTips,
      @NonNull ViewPager2 vpHome, @NonNull ViewPager2 vpNotification) {
    this.rootView = rootView;
    this.flFeedbackSentBar = flFeedbackSentBar;
    this.flMainTabTouchRoot = flMainTabTouchRoot;
    this.flQuickCreateGuide = flQuickCreateGuide;
    this.ivClose = ivClose;
    this.ivCreateIcon = ivCreateIcon;
    this.tlHome = tlHome;
    this.tvCreateTips = tvCreateTips;
    this.viewVisitorLoginTips = viewVisitorLoginTips;
    this.vpHome = vpHome;
    this.vpNotification = vpNotification;
  }

  @Override
  @NonNull
  public TouchDownDispatchFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order, so when several views are missing only the earliest is
    // reported. For example, if tl_home and vp_home are both absent, the message names tl_home.
    missingId: {
      id = R.id.fl_feedback_sent_bar;
      FixAspectRatioFrameLayout flFeedbackSentBar = ViewBindings.findChildViewById(rootView, id);
      if (flFeedbackSentBar == null) {
        break missingId;
      }

      // The cast sits after the first lookup. A root of the wrong type fails with a
      // ClassCastException only once fl_feedback_sent_bar has been found; otherwise the missing-id
      // error comes first.
      TouchDownDispatchFrameLayout flMainTabTouchRoot = (TouchDownDispatchFrameLayout) rootView;

      id = R.id.flQuickCreateGuide;
      ShapeFrameLayout flQuickCreateGuide = ViewBindings.findChildViewById(rootView, id);
      if (flQuickCreateGuide == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_create_icon;
      ImageView ivCreateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateIcon == null) {
        break missingId;
      }

      id = R.id.tl_home;
      InterceptTabLayout tlHome = ViewBindings.findChildViewById(rootView, id);
      if (tlHome == null) {
        break missingId;
      }

      id = R.id.tv_create_tips;
      BaseTextView tvCreateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTips == null) {
        break missingId;
      }

      id = R.id.viewVisitorLoginTips;
      VisitorLoginTipsView viewVisitorLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (viewVisitorLoginTips == null) {
        break missingId;
      }

      id = R.id.vp_home;
      ViewPager2 vpHome = ViewBindings.findChildViewById(rootView, id);
      if (vpHome == null) {
        break missingId;
      }

      // vpNotification is checked last, so it is reported only when all the other children exist.
      id = R.id.vpNotification;
      ViewPager2 vpNotification = ViewBindings.findChildViewById(rootView, id);
      if (vpNotification == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so it and flMainTabTouchRoot refer to the same
      // view.
      return new MainTabBinding((TouchDownDispatchFrameLayout) rootView, flFeedbackSentBar,
          flMainTabTouchRoot, flQuickCreateGuide, ivClose, ivCreateIcon, tlHome, tvCreateTips,
          viewVisitorLoginTips, vpHome, vpNotification);
    }
    // id still holds the value assigned just before the failed lookup, so the message names the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
