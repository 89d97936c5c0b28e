/*
 * Holds typed references to the views of the item_bot_info layout: a LinearLayout root with a
 * background container, a label list, an about-me block and an expandable intro text. Callers get
 * an instance from inflate, which builds the tree and passes it to bind, or from bind on a tree
 * they already have. bind resolves all four child ids and throws a NullPointerException naming the
 * first one it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.donkingliang.labels.LabelsView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.ExpandTextview;

public final class BotInfoBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout contentBg;

  @NonNull
  public final LabelsView labelView;

  @NonNull
  public final FixAspectRatioLinearLayout aboutMeLayout;

  @NonNull
  public final ExpandTextview intro;

  public BotInfoBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout contentBg,
      @NonNull LabelsView labelView, @NonNull FixAspectRatioLinearLayout llayoutAboutMe,
      @NonNull ExpandTextview tvIntro) {
    this.root = rootView;
    this.contentBg = contentBg;
    this.labelView = labelView;
    this.aboutMeLayout = llayoutAboutMe;
    this.intro = tvIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container, and the view is left detached.
   */
  @NonNull
  public static BotInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives the layout's own root; attaching is
    // done by hand below. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_bot_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static BotInfoBinding2 bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id at the
    // first missing view, which the error path below turns into a resource name.
    missingId: {
      id = R.id.content_bg;
      LinearLayout contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.label_view;
      LabelsView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.llayout_about_me;
      FixAspectRatioLinearLayout llayoutAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (llayoutAboutMe == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      ExpandTextview tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new BotInfoBinding2((LinearLayout) rootView, contentBg, labelView, llayoutAboutMe,
          tvIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
