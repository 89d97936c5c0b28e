/*
 * Binds the item_mine_user_scenario_card layout, with a FrameLayout root, to one object holding
 * every required child view and a nested binding for the included list-status block. inflate
 * builds the tree and delegates to bind. bind resolves each id in a fixed order and stops at the
 * first one missing. Construction happens only once all lookups succeed, so callers never see a
 * partly filled binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class MineUserScenarioCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout botContentFl;

  @NonNull
  public final BaseTextView botIntro;

  @NonNull
  public final BaseTextView botName;

  @NonNull
  public final BaseTextView botStated;

  /**
   * A nested binding built from the included view, not the raw view itself. Views inside the
   * include are reached through this object.
   */
  @NonNull
  public final MineListStatusBinding includeMineListStatus;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final CustomCroppedImageView ivScenario;

  @NonNull
  public final AppCompatImageView levelIv;

  @NonNull
  public final ShapeLinearLayout levelLl;

  @NonNull
  public final BaseTextView levelTv;

  @NonNull
  public final ShapeLinearLayout llCollect;

  @NonNull
  public final ShapeButton open;

  @NonNull
  public final FrameLayout reviewStatusFl;

  /**
   * The same object as rootView, because bind casts the root itself into this field instead of
   * searching for a child.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final BaseTextView title;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final TextView tvCollect;

  public MineUserScenarioCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout botContentFl,
      @NonNull BaseTextView botIntro, @NonNull BaseTextView botName, @NonNull BaseTextView botStated,
      @NonNull MineListStatusBinding includeMineListStatus, @NonNull AppCompatImageView ivMore,
      @NonNull CustomCroppedImageView ivScenario, @NonNull AppCompatImageView levelIv,
      @NonNull ShapeLinearLayout levelLl, @NonNull BaseTextView levelTv,
      @NonNull ShapeLinearLayout llCollect, @NonNull ShapeButton open,
      @NonNull FrameLayout reviewStatusFl, @NonNull FrameLayout root,
      @NonNull AppCompatImageView statusIcon, @NonNull BaseTextView title,
      @NonNull ConstraintLayout topCl, @NonNull TextView tvCollect) {
    this.rootView = rootView;
    this.botContentFl = botContentFl;
    this.botIntro = botIntro;
    this.botName = botName;
    this.botStated = botStated;
    this.includeMineListStatus = includeMineListStatus;
    this.ivMore = ivMore;
    this.ivScenario = ivScenario;
    this.levelIv = levelIv;
    this.levelLl = levelLl;
    this.levelTv = levelTv;
    this.llCollect = llCollect;
    this.open = open;
    this.reviewStatusFl = reviewStatusFl;
    this.root = root;
    this.statusIcon = statusIcon;
    this.title = title;
    this.topCl = topCl;
    this.tvCollect = tvCollect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineUserScenarioCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineUserScenarioCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately
    // below. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_mine_user_scenario_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineUserScenarioCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run top to bottom, and the first one that returns null ends the block with id still
    // set to that view. For example, if review_status_fl is absent but every earlier view exists,
    // the break leaves id equal to R.id.review_status_fl. The error then names that view, and
    // nothing after it is looked up.
    missingId: {
      id = R.id.bot_content_fl;
      FrameLayout botContentFl = ViewBindings.findChildViewById(rootView, id);
      if (botContentFl == null) {
        break missingId;
      }

      id = R.id.bot_intro;
      BaseTextView botIntro = ViewBindings.findChildViewById(rootView, id);
      if (botIntro == null) {
        break missingId;
      }

      id = R.id.bot_name;
      BaseTextView botName = ViewBindings.findChildViewById(rootView, id);
      if (botName == null) {
        break missingId;
      }

      id = R.id.bot_stated;
      BaseTextView botStated = ViewBindings.findChildViewById(rootView, id);
      if (botStated == null) {
        break missingId;
      }

      // The include is first found as a plain View so that its presence is checked like any other
      // id. Only then is it handed to the nested binding's own bind.
      id = R.id.include_mine_list_status;
      View includeMineListStatus = ViewBindings.findChildViewById(rootView, id);
      if (includeMineListStatus == null) {
        break missingId;
      }
      MineListStatusBinding binding_includeMineListStatus = MineListStatusBinding.bind(includeMineListStatus);

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_scenario;
      CustomCroppedImageView ivScenario = ViewBindings.findChildViewById(rootView, id);
      if (ivScenario == null) {
        break missingId;
      }

      id = R.id.level_iv;
      AppCompatImageView levelIv = ViewBindings.findChildViewById(rootView, id);
      if (levelIv == null) {
        break missingId;
      }

      id = R.id.level_ll;
      ShapeLinearLayout levelLl = ViewBindings.findChildViewById(rootView, id);
      if (levelLl == null) {
        break missingId;
      }

      id = R.id.level_tv;
      BaseTextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.llCollect;
      ShapeLinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.open;
      ShapeButton open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.review_status_fl;
      FrameLayout reviewStatusFl = ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusFl == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup. A root that is not a FrameLayout throws
      // ClassCastException here, after the earlier lookups have already succeeded.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.statusIcon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_cl;
      ConstraintLayout topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and root hold the same
      // instance.
      return new MineUserScenarioCardBinding((FrameLayout) rootView, botContentFl, botIntro,
          botName, botStated, binding_includeMineListStatus, ivMore, ivScenario, levelIv, levelLl,
          levelTv, llCollect, open, reviewStatusFl, root, statusIcon, title, topCl, tvCollect);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is
    // appended to the message. The lookup needs the view's Resources, which is why it is read from
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
