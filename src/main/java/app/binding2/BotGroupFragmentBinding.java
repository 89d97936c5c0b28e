/*
 * Keeps direct references to the views of the fragment_bot_group layout, so callers can use them
 * without repeated id lookups. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated view to bind. bind resolves
 * seven required descendants by id in a fixed order and stores them in final fields. The first
 * view it cannot find stops binding with a NullPointerException that names that id. getRoot hands
 * back the ConstraintLayout at the top of the layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.message.views.HomeGroupAvatarView;
import com.talvetra.miraimind.weights.TopCropImageView;

/**
 * Binding for layout fragment_bot_group.
 */
public final class BotGroupFragmentBinding implements ViewBinding {
  /**
   * This is the same view that bind received as rootView, typed as ConstraintLayout, and it is
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FixAspectRatioFrameLayout chatFl;

  @NonNull
  public final FixAspectRatioFrameLayout flBgRoot;

  @NonNull
  public final FixAspectRatioFrameLayout flShadow;

  @NonNull
  public final HomeGroupAvatarView homeGroupView;

  @NonNull
  public final TopCropImageView ivBg;

  @NonNull
  public final RecyclerView rvFeedContent;

  @NonNull
  public final BaseTextView tvChat;

  public BotGroupFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixAspectRatioFrameLayout chatFl, @NonNull FixAspectRatioFrameLayout flBgRoot,
      @NonNull FixAspectRatioFrameLayout flShadow, @NonNull HomeGroupAvatarView homeGroupView,
      @NonNull TopCropImageView ivBg, @NonNull RecyclerView rvFeedContent,
      @NonNull BaseTextView tvChat) {
    this.root = rootView;
    this.chatFl = chatFl;
    this.flBgRoot = flBgRoot;
    this.flShadow = flShadow;
    this.homeGroupView = homeGroupView;
    this.ivBg = ivBg;
    this.rvFeedContent = rvFeedContent;
    this.tvChat = tvChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BotGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. Passing parent only lets the root's
    // layout params be created for that container. Attaching happens afterwards through addView.
    // For example, inflate(inflater, container, true) inflates with container's params, adds the
    // root to container, then binds it.
    View root = inflater.inflate(R.layout.fragment_bot_group, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true. parent is dereferenced here, so it
      // must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotGroupFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a null result can break out with id naming exactly the
    // view that was not found. On success the block returns from inside, so the code after it runs
    // only on failure.
    missingId: {
      id = R.id.chat_fl;
      FixAspectRatioFrameLayout chatFl = ViewBindings.findChildViewById(rootView, id);
      if (chatFl == null) {
        break missingId;
      }

      id = R.id.flBgRoot;
      FixAspectRatioFrameLayout flBgRoot = ViewBindings.findChildViewById(rootView, id);
      if (flBgRoot == null) {
        break missingId;
      }

      id = R.id.flShadow;
      FixAspectRatioFrameLayout flShadow = ViewBindings.findChildViewById(rootView, id);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.homeGroupView;
      HomeGroupAvatarView homeGroupView = ViewBindings.findChildViewById(rootView, id);
      if (homeGroupView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      TopCropImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rvFeedContent;
      RecyclerView rvFeedContent = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedContent == null) {
        break missingId;
      }

      id = R.id.tvChat;
      BaseTextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root element is a ConstraintLayout.
      return new BotGroupFragmentBinding((ConstraintLayout) rootView, chatFl, flBgRoot, flShadow,
          homeGroupView, ivBg, rvFeedContent, tvChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
