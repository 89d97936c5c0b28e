/*
 * Gives typed access to the views of view_feed_rank_entrance, whose root is a
 * FixAspectRatioFrameLayout. inflate builds the view tree and passes its root to bind. bind looks
 * up three child views by id and then reuses the root itself as the container. A missing child
 * stops construction with an exception that names the first absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

public final class FeedRankEntranceBinding implements ViewBinding {
  @NonNull
  public final FixAspectRatioFrameLayout rootView;

  @NonNull
  public final AppCompatImageView bgIcon;

  @NonNull
  public final BaseTextView content;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * This is the same object as rootView, because bind passes one root view for both constructor
   * arguments.
   */
  @NonNull
  public final FixAspectRatioFrameLayout container;

  /**
   * The llRoot parameter is stored as container.
   */
  public FeedRankEntranceBinding(@NonNull FixAspectRatioFrameLayout rootView,
      @NonNull AppCompatImageView bgIcon, @NonNull BaseTextView content,
      @NonNull AppCompatImageView icon, @NonNull FixAspectRatioFrameLayout llRoot) {
    this.rootView = rootView;
    this.bgIcon = bgIcon;
    this.content = content;
    this.icon = icon;
    this.container = llRoot;
  }

  @Override
  @NonNull
  public FixAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRankEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedRankEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting a non-null
    // parent supply layout params. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.view_feed_rank_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRankEntranceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bgIcon;
      AppCompatImageView bgIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgIcon == null) {
        break missingId;
      }

      id = R.id.content;
      BaseTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // There is no lookup here, because the root is its own container. A failure at this point is
      // a ClassCastException from the cast, not the missing-view message below.
      FixAspectRatioFrameLayout llRoot = (FixAspectRatioFrameLayout) rootView;

      return new FeedRankEntranceBinding((FixAspectRatioFrameLayout) rootView, bgIcon, content,
          icon, llRoot);
    }
    // id still holds the last id assigned before the break. That is bgIcon, content or icon,
    // whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
