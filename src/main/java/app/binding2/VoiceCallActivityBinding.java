/*
 * Gives typed access to the activity_voice_call layout, whose root is a FrameLayout. bind finds
 * nine required descendants by id, in declaration order, and stores them with the root in final
 * fields. The first one missing aborts with a NullPointerException naming it. Both inflate
 * overloads inflate the layout and end in bind.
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
import com.talvetra.miraimind.weights.TopCropImageView;

/**
 * Binding for layout activity_voice_call.
 */
public final class VoiceCallActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout containerChatCompose;

  @NonNull
  public final FrameLayout flTopContainer;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final TopCropImageView ivBg;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final BaseTextView tvCountDown;

  @NonNull
  public final BaseTextView tvName;

  /**
   * Declared as plain View, so a view of any class carrying viewTopBg satisfies the lookup.
   */
  @NonNull
  public final View viewTopBg;

  /**
   * Assigns the arguments as given without checking them. bind is the path that obtains all ten
   * from a single inflated hierarchy.
   */
  public VoiceCallActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull FrameLayout containerChatCompose, @NonNull FrameLayout flTopContainer,
      @NonNull ImageView ivAccount, @NonNull TopCropImageView ivBg,
      @NonNull LinearLayout llCountDown, @NonNull BaseTextView tvCountDown,
      @NonNull BaseTextView tvName, @NonNull View viewTopBg) {
    this.root = rootView;
    this.btnBack = btnBack;
    this.containerChatCompose = containerChatCompose;
    this.flTopContainer = flTopContainer;
    this.ivAccount = ivAccount;
    this.ivBg = ivBg;
    this.llCountDown = llCountDown;
    this.tvCountDown = tvCountDown;
    this.tvName = tvName;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoiceCallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent shape the root's layout params without adding
    // it. This keeps attaching under the control of the flag below.
    View root = inflater.inflate(R.layout.activity_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceCallActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each of the nine lookups, so a break leaves it naming the failed view.
    // For example, if tv_name is missing, id equals R.id.tv_name and the message reports that
    // name.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container_chat_compose;
      FrameLayout containerChatCompose = ViewBindings.findChildViewById(rootView, id);
      if (containerChatCompose == null) {
        break missingId;
      }

      id = R.id.flTopContainer;
      FrameLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopContainer == null) {
        break missingId;
      }

      id = R.id.ivAccount;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // Requires the project's TopCropImageView. A different view class carrying iv_bg would fail
      // the assignment cast with ClassCastException.
      TopCropImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.llCountDown;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      BaseTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewTopBg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root must be a FrameLayout or the cast
      // throws.
      return new VoiceCallActivityBinding((FrameLayout) rootView, btnBack, containerChatCompose,
          flTopContainer, ivAccount, ivBg, llCountDown, tvCountDown, tvName, viewTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
