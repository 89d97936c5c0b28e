/*
 * Binds the fragment_worldview_tab layout: a guide area made of an image, a container and two text
 * views, plus a RecyclerView, all under a FrameLayout root. inflate creates the tree and hands it
 * to bind. bind checks the five ids in a fixed order and returns a binding only if every one
 * resolves. On the first absent view it throws a NullPointerException carrying that id's full
 * resource name.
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
import com.talvetra.miraimind.R;

public final class FragmentWorldviewTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final RecyclerView rvWorldview;

  @NonNull
  public final BaseTextView tvGuideDesc;

  @NonNull
  public final BaseTextView tvGuideTitle;

  public FragmentWorldviewTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGuide,
      @NonNull LinearLayout llGuide, @NonNull RecyclerView rvWorldview,
      @NonNull BaseTextView tvGuideDesc, @NonNull BaseTextView tvGuideTitle) {
    this.root = rootView;
    this.ivGuide = ivGuide;
    this.llGuide = llGuide;
    this.rvWorldview = rvWorldview;
    this.tvGuideDesc = tvGuideDesc;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWorldviewTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorldviewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root during inflation, but the root is
    // attached only by the explicit addView below, when requested.
    View root = inflater.inflate(R.layout.fragment_worldview_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorldviewTabBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, which is then reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both iv_guide and tv_guide_title are absent,
      // the error names iv_guide because it is checked first.
      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.rv_worldview;
      RecyclerView rvWorldview = ViewBindings.findChildViewById(rootView, id);
      if (rvWorldview == null) {
        break missingId;
      }

      id = R.id.tv_guide_desc;
      BaseTextView tvGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      BaseTextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all five children resolve.
      return new FragmentWorldviewTabBinding((FrameLayout) rootView, ivGuide, llGuide, rvWorldview,
          tvGuideDesc, tvGuideTitle);
    }
    // getResourceName gives the package-qualified name, of the form package:id/rv_worldview, which
    // the message appends after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
