/*
 * Holds typed references to the thirteen named views of the chat ad detail dialog layout, plus its
 * FrameLayout root, so callers can reach them without repeated lookups. Callers either inflate the
 * layout, which hands the new tree to bind, or pass an already inflated tree straight to bind.
 * bind looks up each view by id in a fixed order and builds the object only when every one is
 * found. The first id that yields no view is turned into its resource name and reported in a
 * NullPointerException. All fields are final and set once in the constructor.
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
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.TopCropImageView;

/**
 * ViewBinding for {@link R.layout#dialog_chat_ad_detail}
 */
public final class ChatAdDetailDialogBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the passed view to FrameLayout, so a
   * root of another type fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout bgRoot;

  @NonNull
  public final TopCropImageView avatar;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FixAspectRatioLinearLayout okLayout;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final BaseTextView changeChatModeText;

  @NonNull
  public final BaseTextView descOne;

  @NonNull
  public final BaseTextView descTwo;

  @NonNull
  public final ShapeTextView subscribeButton;

  @NonNull
  public final BaseTextView title;

  @NonNull
  public final BaseTextView watchAdDesc;

  @NonNull
  public final BaseTextView watchAdText;

  /**
   * Stores the given views without checking them; bind confirms each one is present before calling
   * this, while a direct caller must supply them itself.
   */
  public ChatAdDetailDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FixAspectRatioFrameLayout bgRoot, @NonNull TopCropImageView avatar,
      @NonNull ImageView background, @NonNull ImageView closeButton,
      @NonNull FixAspectRatioLinearLayout okLayout, @NonNull LinearLayout contentRoot,
      @NonNull BaseTextView changeChatModeText, @NonNull BaseTextView descOne,
      @NonNull BaseTextView descTwo, @NonNull ShapeTextView subscribeButton,
      @NonNull BaseTextView title, @NonNull BaseTextView watchAdDesc,
      @NonNull BaseTextView watchAdText) {
    this.rootView = rootView;
    this.bgRoot = bgRoot;
    this.avatar = avatar;
    this.background = background;
    this.closeButton = closeButton;
    this.okLayout = okLayout;
    this.contentRoot = contentRoot;
    this.changeChatModeText = changeChatModeText;
    this.descOne = descOne;
    this.descTwo = descTwo;
    this.subscribeButton = subscribeButton;
    this.title = title;
    this.watchAdDesc = watchAdDesc;
    this.watchAdText = watchAdText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ChatAdDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAdDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent still supplies layout params while the
    // returned view stays the inflated root rather than the parent; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_chat_ad_detail, parent, false);
    // With attachToParent true, a null parent fails here with a NullPointerException, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere; lookups search the root's descendants, and the first
   * missing view ends the attempt.
   */
  @NonNull
  public static ChatAdDetailDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block and skips the constructor call; id
    // still holds the last id tried, which is the one that was missing.
    missingId: {
      id = R.id.flBgRoot;
      FixAspectRatioFrameLayout bgRoot = ViewBindings.findChildViewById(rootView, id);
      if (bgRoot == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      TopCropImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.llOk;
      FixAspectRatioLinearLayout okLayout = ViewBindings.findChildViewById(rootView, id);
      if (okLayout == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.tvChangeChatModeText;
      BaseTextView changeChatModeText = ViewBindings.findChildViewById(rootView, id);
      if (changeChatModeText == null) {
        break missingId;
      }

      id = R.id.tvDescOne;
      BaseTextView descOne = ViewBindings.findChildViewById(rootView, id);
      if (descOne == null) {
        break missingId;
      }

      id = R.id.tvDescTwo;
      BaseTextView descTwo = ViewBindings.findChildViewById(rootView, id);
      if (descTwo == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      ShapeTextView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BaseTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvWatchAdDescText;
      BaseTextView watchAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (watchAdDesc == null) {
        break missingId;
      }

      id = R.id.tvWatchAdText;
      BaseTextView watchAdText = ViewBindings.findChildViewById(rootView, id);
      if (watchAdText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new ChatAdDetailDialogBinding((FrameLayout) rootView, bgRoot, avatar, background,
          closeButton, okLayout, contentRoot, changeChatModeText, descOne, descTwo, subscribeButton,
          title, watchAdDesc, watchAdText);
    }
    // Turns the numeric id into its package:type/name form so the exception names the missing
    // view; if only the avatar view is absent, the message ends with the ivAvatar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
