/*
 * Binds the fragment_image_generate_tools layout, which has a LinearLayout root, to eight typed
 * fields: two CheckBoxes, three ImageViews, an inner LinearLayout and two BaseTextViews. inflate
 * creates the tree and passes it to bind. bind resolves the ids in the order cbFace, cbNsfw,
 * ivFace, ivNotice, ivNsfw, llEnhance, tvFace, tvNsfw and throws a NullPointerException for the
 * first one it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class ImageGenerateToolsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFace;

  @NonNull
  public final CheckBox cbNsfw;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivNsfw;

  @NonNull
  public final LinearLayout llEnhance;

  @NonNull
  public final BaseTextView tvFace;

  @NonNull
  public final BaseTextView tvNsfw;

  /**
   * Stores the views as given, with no null or type checks. The CheckBox parameters and the
   * BaseTextView parameters come in adjacent Face/Nsfw pairs, so swapping a pair compiles but
   * binds the wrong views.
   */
  public ImageGenerateToolsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbFace,
      @NonNull CheckBox cbNsfw, @NonNull ImageView ivFace, @NonNull ImageView ivNotice,
      @NonNull ImageView ivNsfw, @NonNull LinearLayout llEnhance, @NonNull BaseTextView tvFace,
      @NonNull BaseTextView tvNsfw) {
    this.rootView = rootView;
    this.cbFace = cbFace;
    this.cbNsfw = cbNsfw;
    this.ivFace = ivFace;
    this.ivNotice = ivNotice;
    this.ivNsfw = ivNsfw;
    this.llEnhance = llEnhance;
    this.tvFace = tvFace;
    this.tvNsfw = tvNsfw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGenerateToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root's layout_ attributes are not turned into layout
    // params until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGenerateToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the return value is the new root and not parent.
    View root = inflater.inflate(R.layout.fragment_image_generate_tools, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGenerateToolsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on a break, it names exactly the view that was
    // missing and not an earlier one that was found.
    missingId: {
      id = R.id.cbFace;
      CheckBox cbFace = ViewBindings.findChildViewById(rootView, id);
      if (cbFace == null) {
        break missingId;
      }

      id = R.id.cbNsfw;
      CheckBox cbNsfw = ViewBindings.findChildViewById(rootView, id);
      if (cbNsfw == null) {
        break missingId;
      }

      id = R.id.ivFace;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.ivNotice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.ivNsfw;
      ImageView ivNsfw = ViewBindings.findChildViewById(rootView, id);
      if (ivNsfw == null) {
        break missingId;
      }

      id = R.id.llEnhance;
      LinearLayout llEnhance = ViewBindings.findChildViewById(rootView, id);
      if (llEnhance == null) {
        break missingId;
      }

      id = R.id.tvFace;
      BaseTextView tvFace = ViewBindings.findChildViewById(rootView, id);
      if (tvFace == null) {
        break missingId;
      }

      id = R.id.tvNsfw;
      BaseTextView tvNsfw = ViewBindings.findChildViewById(rootView, id);
      if (tvNsfw == null) {
        break missingId;
      }

      // Runs only after all eight lookups returned non-null; the cast fails if the layout root is
      // not a LinearLayout.
      return new ImageGenerateToolsBinding((LinearLayout) rootView, cbFace, cbNsfw, ivFace,
          ivNotice, ivNsfw, llEnhance, tvFace, tvNsfw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
