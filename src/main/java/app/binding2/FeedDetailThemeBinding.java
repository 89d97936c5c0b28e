/*
 * Holds typed references to the views of R.layout.item_feed_detail_theme3: a cropped background
 * image, several icons, row layouts, a tag container and text views. inflate builds the tree and
 * hands its root to bind. bind resolves seventeen child ids in a fixed order and throws on the
 * first one that is absent. Only a fully found set reaches the constructor, so every field is
 * assigned exactly once and cannot be reassigned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.message.views.FeedTagContainerView;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class FeedDetailThemeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Found under id iv_bg. Because the field type is CustomCroppedImageView, a plain ImageView
   * under that id would fail with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final CustomCroppedImageView bgImage;

  @NonNull
  public final ImageView creatorImage;

  @NonNull
  public final ImageView desImage;

  @NonNull
  public final ImageView fireImage;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final ImageView paidImage;

  /**
   * Field names differ from the ids: containerLayout is ll_container, countLayout is llCount,
   * creatorLayout is llCreator, descLayout is llDesc and fireLayout is llFire.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final LinearLayout creatorLayout;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final LinearLayout fireLayout;

  /**
   * Found under id llTag, but its type is FeedTagContainerView, so the custom container's own
   * methods are available without a cast.
   */
  @NonNull
  public final FeedTagContainerView tagContainer;

  /**
   * The text fields map to tv_content, tv_creator, tv_des, tv_fire and tv_title, in the order they
   * are declared here.
   */
  @NonNull
  public final BaseTextView contentText;

  @NonNull
  public final BaseTextView creatorText;

  @NonNull
  public final BaseTextView desText;

  @NonNull
  public final BaseTextView fireText;

  @NonNull
  public final BaseTextView titleText;

  /**
   * Arguments must follow the order in which bind finds the views. Swapping two of the same type,
   * such as ivDes and ivFire, still compiles but wires each view to the wrong field.
   */
  public FeedDetailThemeBinding(@NonNull FrameLayout rootView,
      @NonNull CustomCroppedImageView ivBg, @NonNull ImageView ivCreator,
      @NonNull ImageView ivDes, @NonNull ImageView ivFire, @NonNull ImageView ivGif,
      @NonNull ImageView ivPaid, @NonNull LinearLayout llContainer, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llCreator, @NonNull LinearLayout llDesc, @NonNull LinearLayout llFire,
      @NonNull FeedTagContainerView llTag, @NonNull BaseTextView tvContent,
      @NonNull BaseTextView tvCreator, @NonNull BaseTextView tvDes, @NonNull BaseTextView tvFire,
      @NonNull BaseTextView tvTitle) {
    this.root = rootView;
    this.bgImage = ivBg;
    this.creatorImage = ivCreator;
    this.desImage = ivDes;
    this.fireImage = ivFire;
    this.gifImage = ivGif;
    this.paidImage = ivPaid;
    this.containerLayout = llContainer;
    this.countLayout = llCount;
    this.creatorLayout = llCreator;
    this.descLayout = llDesc;
    this.fireLayout = llFire;
    this.tagContainer = llTag;
    this.contentText = tvContent;
    this.creatorText = tvCreator;
    this.desText = tvDes;
    this.fireText = tvFire;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedDetailThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedDetailThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attachment happens below, so bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_feed_detail_theme3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailThemeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below can name the missing one.
    int id;
    // Each check breaks out before the next lookup starts. Example: if ivGif and llTag are both
    // missing, only ivGif is reported, because the break happens before llTag is ever searched.
    missingId: {
      id = R.id.iv_bg;
      CustomCroppedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_creator;
      ImageView ivCreator = ViewBindings.findChildViewById(rootView, id);
      if (ivCreator == null) {
        break missingId;
      }

      id = R.id.iv_des;
      ImageView ivDes = ViewBindings.findChildViewById(rootView, id);
      if (ivDes == null) {
        break missingId;
      }

      id = R.id.iv_fire;
      ImageView ivFire = ViewBindings.findChildViewById(rootView, id);
      if (ivFire == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ivPaid;
      ImageView ivPaid = ViewBindings.findChildViewById(rootView, id);
      if (ivPaid == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llCreator;
      LinearLayout llCreator = ViewBindings.findChildViewById(rootView, id);
      if (llCreator == null) {
        break missingId;
      }

      id = R.id.llDesc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.llFire;
      LinearLayout llFire = ViewBindings.findChildViewById(rootView, id);
      if (llFire == null) {
        break missingId;
      }

      id = R.id.llTag;
      FeedTagContainerView llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_creator;
      BaseTextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tv_des;
      BaseTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_fire;
      BaseTextView tvFire = ViewBindings.findChildViewById(rootView, id);
      if (tvFire == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; otherwise ClassCastException is
      // thrown after all seventeen lookups have succeeded.
      return new FeedDetailThemeBinding((FrameLayout) rootView, ivBg, ivCreator, ivDes, ivFire,
          ivGif, ivPaid, llContainer, llCount, llCreator, llDesc, llFire, llTag, tvContent,
          tvCreator, tvDes, tvFire, tvTitle);
    }
    // The exception carries the full resource name of whichever id the break left behind, such as
    // one ending in id/llFire.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
