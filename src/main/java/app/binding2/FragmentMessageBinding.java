/*
 * Binds the fragment_message layout, which has a LinearLayout root, a header with a settings icon,
 * a RecyclerView and four text views, to typed fields. inflate creates the view tree and passes it
 * to bind. bind finds the seven children by their snake_case ids, one after another, and throws at
 * the first one that is absent. A caller therefore gets either a complete binding or an exception
 * that names the missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final RecyclerView messageRecycle;

  @NonNull
  public final BaseTextView tvCharactersTest;

  @NonNull
  public final BaseTextView tvResult;

  @NonNull
  public final BaseTextView tvStartTest;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Assigns the seven views without checks. Callers other than bind are responsible for passing
   * views from the same tree.
   */
  public FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSetting, @NonNull ConstraintLayout llHeader,
      @NonNull RecyclerView messageRecycle, @NonNull BaseTextView tvCharactersTest,
      @NonNull BaseTextView tvResult, @NonNull BaseTextView tvStartTest,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.llHeader = llHeader;
    this.messageRecycle = messageRecycle;
    this.tvCharactersTest = tvCharactersTest;
    this.tvResult = tvResult;
    this.tvStartTest = tvStartTest;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to a fragment that returns getRoot() from its view creation, where the framework
    // attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take LayoutParams from parent, so its
    // layout_width and layout_height attributes take effect.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    // The id of the current lookup is set before each search, so it is still correct when a break
    // leaves the block.
    missingId: {
      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_header;
      ConstraintLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // The RecyclerView is only located here. Its adapter and layout manager must be set by
      // whoever uses this binding.
      id = R.id.message_recycle;
      RecyclerView messageRecycle = ViewBindings.findChildViewById(rootView, id);
      if (messageRecycle == null) {
        break missingId;
      }

      id = R.id.tv_characters_test;
      BaseTextView tvCharactersTest = ViewBindings.findChildViewById(rootView, id);
      if (tvCharactersTest == null) {
        break missingId;
      }

      id = R.id.tv_result;
      BaseTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_start_test;
      BaseTextView tvStartTest = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTest == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast is what requires the layout's top view to be a LinearLayout. Any
      // other root fails here, after the lookups.
      return new FragmentMessageBinding((LinearLayout) rootView, ivSetting, llHeader,
          messageRecycle, tvCharactersTest, tvResult, tvStartTest, tvTitle);
    }
    // If tv_title is missing, for example, the message ends in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
