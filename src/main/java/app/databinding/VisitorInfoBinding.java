/*
 * Holds typed references to the views of the activity_visitor_info layout. inflate creates the
 * view tree, and bind resolves eleven required child views by id, in field order. If any one is
 * missing, bind throws an exception that names the first missing id. Otherwise it builds the
 * binding with the root cast to ConstraintLayout. Callers reach every view through the final
 * fields, and getRoot returns the view to install as content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.talvetra.vchat.module_login_logic.R;

public final class VisitorInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FixAspectRatioFrameLayout flSwitchLanguage;

  @NonNull
  public final FrameLayout flTextCarousel;

  /**
   * ivArrow and ivVisitorLogo share the ImageView type. If their ids were swapped in the layout,
   * the code would still compile and bind without error, but each field would point at the other
   * view.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivVisitorLogo;

  @NonNull
  public final LinearLayout llList;

  /**
   * Typed as RecyclerView, so the view found under rvAge must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView rvAge;

  @NonNull
  public final MomoSVGAImageView svga;

  /**
   * The four BaseTextView fields share one type. Each depends only on its own id, so the layout,
   * not this class, decides which text view each field points at.
   */
  @NonNull
  public final BaseTextView tvCurrentLanguage;

  @NonNull
  public final BaseTextView tvRecommendTips;

  @NonNull
  public final BaseTextView tvRecommendTipsNext;

  @NonNull
  public final BaseTextView tvTips;

  /**
   * Public, so code can construct a binding directly from views obtained elsewhere. That path
   * skips the per-view null checks that bind performs.
   */
  public VisitorInfoBinding(@NonNull ConstraintLayout root,
      @NonNull FixAspectRatioFrameLayout flSwitchLanguage, @NonNull FrameLayout flTextCarousel,
      @NonNull ImageView ivArrow, @NonNull ImageView ivVisitorLogo,
      @NonNull LinearLayout llList, @NonNull RecyclerView rvAge, @NonNull MomoSVGAImageView svga,
      @NonNull BaseTextView tvCurrentLanguage, @NonNull BaseTextView tvRecommendTips,
      @NonNull BaseTextView tvRecommendTipsNext, @NonNull BaseTextView tvTips) {
    this.root = root;
    this.flSwitchLanguage = flSwitchLanguage;
    this.flTextCarousel = flTextCarousel;
    this.ivArrow = ivArrow;
    this.ivVisitorLogo = ivVisitorLogo;
    this.llList = llList;
    this.rvAge = rvAge;
    this.svga = svga;
    this.tvCurrentLanguage = tvCurrentLanguage;
    this.tvRecommendTips = tvRecommendTips;
    this.tvRecommendTipsNext = tvRecommendTipsNext;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VisitorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root gets no layout params derived from a parent at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent.
    // attachToParent then requires parent to be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_visitor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorInfoBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so a break leaves it holding the id that failed. For example,
    // if only tvTips is absent, the message ends with a resource name such as package:id/tvTips.
    int id;
    missingId: {
      id = R.id.flSwitchLanguage;
      FixAspectRatioFrameLayout flSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (flSwitchLanguage == null) {
        break missingId;
      }

      id = R.id.flTextCarousel;
      FrameLayout flTextCarousel = ViewBindings.findChildViewById(rootView, id);
      if (flTextCarousel == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivVisitorLogo;
      ImageView ivVisitorLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitorLogo == null) {
        break missingId;
      }

      id = R.id.llList;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.rvAge;
      RecyclerView rvAge = ViewBindings.findChildViewById(rootView, id);
      if (rvAge == null) {
        break missingId;
      }

      id = R.id.svga;
      // The lookup is generic, so a view with this id but of another class throws
      // ClassCastException here instead of being reported as missing.
      MomoSVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.tvCurrentLanguage;
      BaseTextView tvCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.tvRecommendTips;
      BaseTextView tvRecommendTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTips == null) {
        break missingId;
      }

      id = R.id.tvRecommendTipsNext;
      BaseTextView tvRecommendTipsNext = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTipsNext == null) {
        break missingId;
      }

      id = R.id.tvTips;
      BaseTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root cast requires the layout's
      // top-level view to be a ConstraintLayout.
      return new VisitorInfoBinding((ConstraintLayout) rootView, flSwitchLanguage, flTextCarousel,
          ivArrow, ivVisitorLogo, llList, rvAge, svga, tvCurrentLanguage, tvRecommendTips,
          tvRecommendTipsNext, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
