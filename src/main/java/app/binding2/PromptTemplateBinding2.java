/*
 * Binds the dialog_prompt_template layout: a FrameLayout root containing a ShapeLinearLayout, a
 * close ImageView, three LinearLayouts, two FixAspectRatioFrameLayouts, a RecyclerView and four
 * BaseTextViews. inflate creates the tree and passes its root to bind. bind resolves twelve
 * children by id in a fixed order and throws naming the first missing one, so that path only ever
 * passes a complete set to the constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvetra.miraimind.R;

public final class PromptTemplateBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Separate from rootView: the FrameLayout root contains this ShapeLinearLayout, which bind finds
   * as a descendant by its own id.
   */
  @NonNull
  public final ShapeLinearLayout contentRoot;

  @NonNull
  public final FixAspectRatioFrameLayout femaleIndicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFemale;

  @NonNull
  public final LinearLayout llMale;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final FixAspectRatioFrameLayout maleIndicator;

  /**
   * bind only locates this RecyclerView; it sets no adapter or layout manager, so the caller must
   * supply them.
   */
  @NonNull
  public final RecyclerView rvTemplates;

  @NonNull
  public final BaseTextView tvSubtitle;

  @NonNull
  public final BaseTextView tvTabFemale;

  @NonNull
  public final BaseTextView tvTabMale;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Public, so a binding can be assembled by hand, but then nothing enforces the non-null
   * contracts; bind enforces them by throwing before it ever constructs.
   */
  public PromptTemplateBinding2(@NonNull FrameLayout rootView,
      @NonNull ShapeLinearLayout contentRoot, @NonNull FixAspectRatioFrameLayout femaleIndicator,
      @NonNull ImageView ivClose, @NonNull LinearLayout llFemale, @NonNull LinearLayout llMale,
      @NonNull LinearLayout llTabs, @NonNull FixAspectRatioFrameLayout maleIndicator,
      @NonNull RecyclerView rvTemplates, @NonNull BaseTextView tvSubtitle,
      @NonNull BaseTextView tvTabFemale, @NonNull BaseTextView tvTabMale,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.femaleIndicator = femaleIndicator;
    this.ivClose = ivClose;
    this.llFemale = llFemale;
    this.llMale = llMale;
    this.llTabs = llTabs;
    this.maleIndicator = maleIndicator;
    this.rvTemplates = rvTemplates;
    this.tvSubtitle = tvSubtitle;
    this.tvTabFemale = tvTabFemale;
    this.tvTabMale = tvTabMale;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptTemplateBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptTemplateBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout's FrameLayout as the returned root; attachToParent then
    // decides whether addView places it in parent.
    View root = inflater.inflate(R.layout.dialog_prompt_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptTemplateBinding2 bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup overwrites id before searching, so after a break it names exactly the view that
    // failed. With content_root and tv_title both absent, the message reports content_root because
    // it is checked first.
    missingId: {
      id = R.id.content_root;
      ShapeLinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.female_indicator;
      FixAspectRatioFrameLayout femaleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (femaleIndicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_female;
      LinearLayout llFemale = ViewBindings.findChildViewById(rootView, id);
      if (llFemale == null) {
        break missingId;
      }

      id = R.id.ll_male;
      LinearLayout llMale = ViewBindings.findChildViewById(rootView, id);
      if (llMale == null) {
        break missingId;
      }

      id = R.id.ll_tabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.male_indicator;
      FixAspectRatioFrameLayout maleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (maleIndicator == null) {
        break missingId;
      }

      id = R.id.rv_templates;
      // The generic lookup casts to RecyclerView on assignment, so a view of another type under
      // rv_templates throws ClassCastException instead of taking the missing-id branch.
      RecyclerView rvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplates == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      BaseTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_tab_female;
      BaseTextView tvTabFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvTabFemale == null) {
        break missingId;
      }

      id = R.id.tv_tab_male;
      BaseTextView tvTabMale = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMale == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root is cast to FrameLayout, so a layout
      // with another root type fails here.
      return new PromptTemplateBinding2((FrameLayout) rootView, contentRoot, femaleIndicator,
          ivClose, llFemale, llMale, llTabs, maleIndicator, rvTemplates, tvSubtitle, tvTabFemale,
          tvTabMale, tvTitle);
    }
    // getResourceName turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
