/*
 * Wraps the feed card item layout, a FrameLayout root with a custom cropped background image, two
 * ImageViews, two BaseTextViews and a plain cover view. inflate creates the view tree and hands it
 * to bind, which resolves each required child in turn and either returns a binding holding all six
 * or throws naming the first absent ID. Because every field is final and @NonNull, callers can use
 * any child without null checks once they hold a binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class FeedCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomCroppedImageView ivBg;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivPaid;

  @NonNull
  public final BaseTextView tvContent;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final View viewCovers;

  public FeedCardBinding(@NonNull FrameLayout rootView, @NonNull CustomCroppedImageView ivBg,
      @NonNull ImageView ivGif, @NonNull ImageView ivPaid, @NonNull BaseTextView tvContent,
      @NonNull BaseTextView tvTitle, @NonNull View viewCovers) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivGif = ivGif;
    this.ivPaid = ivPaid;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewCovers = viewCovers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached card; the caller adds getRoot() to a container later, for example
    // a list adapter's item holder.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent while passing false keeps the parent's layout params on the
    // root without adding it yet; the manual addView then attaches it only on request.
    View root = inflater.inflate(R.layout.item_feed_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception,
    // so lookup order decides which missing ID gets reported.
    missingId: {
      id = R.id.iv_bg;
      CustomCroppedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      id = R.id.tv_content;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Typed as plain View, so any view class carrying view_covers satisfies this check.
      id = R.id.view_covers;
      View viewCovers = ViewBindings.findChildViewById(rootView, id);
      if (viewCovers == null) {
        break missingId;
      }

      return new FeedCardBinding((FrameLayout) rootView, ivBg, ivGif, ivPaid, tvContent, tvTitle,
          viewCovers);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
