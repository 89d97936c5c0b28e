/*
 * Holds typed references to the root LinearLayout of R.layout.item_more_merge_candidate_receive
 * and fourteen child entries. One of them, the timestamp header, is held as a nested
 * MessagesItemDateHeaderBinding, not as a plain view. inflate inflates the layout without
 * attaching it and passes the root to bind. bind finds every child by id in one fixed order, wraps
 * the header view in its own binding, and then builds the instance. All fields are final and set
 * once by the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.message.msg.widgets.MultiCandidateCardHost;

public final class MergeCandidateReceiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FixAspectRatioLinearLayout contentRoot;

  @NonNull
  public final MultiCandidateCardHost flCards;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final FixAspectRatioLinearLayout llLoadingDotBg;

  @NonNull
  public final LinearLayout llayoutLoading;

  /**
   * The three loading dots are typed as plain View, so the layout may use any view class for them.
   */
  @NonNull
  public final View loadingDotOne;

  @NonNull
  public final View loadingDotThree;

  @NonNull
  public final View loadingDotTwo;

  @NonNull
  public final RecyclerView rvCards;

  /**
   * A binding, not a View: it gives typed access to the header's own children, found inside the
   * timestamp_header subtree.
   */
  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  @NonNull
  public final BaseShapeTextView tvPageIndicator;

  @NonNull
  public final BaseTextView tvSubtitle;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Only stores the references. The nested header binding must already be built, which is what
   * bind does before calling this.
   */
  public MergeCandidateReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull FixAspectRatioLinearLayout contentRoot, @NonNull MultiCandidateCardHost flCards,
      @NonNull ImageView ivClose, @NonNull RelativeLayout llHeader,
      @NonNull FixAspectRatioLinearLayout llLoadingDotBg, @NonNull LinearLayout llayoutLoading,
      @NonNull View loadingDotOne, @NonNull View loadingDotThree, @NonNull View loadingDotTwo,
      @NonNull RecyclerView rvCards, @NonNull MessagesItemDateHeaderBinding timestampHeader,
      @NonNull BaseShapeTextView tvPageIndicator, @NonNull BaseTextView tvSubtitle,
      @NonNull BaseTextView tvTitle) {
    this.root = rootView;
    this.contentRoot = contentRoot;
    this.flCards = flCards;
    this.ivClose = ivClose;
    this.llHeader = llHeader;
    this.llLoadingDotBg = llLoadingDotBg;
    this.llayoutLoading = llayoutLoading;
    this.loadingDotOne = loadingDotOne;
    this.loadingDotThree = loadingDotThree;
    this.loadingDotTwo = loadingDotTwo;
    this.rvCards = rvCards;
    this.timestampHeader = timestampHeader;
    this.tvPageIndicator = tvPageIndicator;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MergeCandidateReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeCandidateReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply. A true attachToParent
    // then calls addView, so the parent must not be null.
    View root = inflater.inflate(R.layout.item_more_merge_candidate_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeCandidateReceiveBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. The lookups run content_root, fl_cards,
    // iv_close, and so on, with loading_dot_three before loading_dot_two. If both iv_close and
    // tv_title are missing, the break happens at iv_close, so only that id is reported. tv_title
    // shows up only after iv_close is present.
    int id;
    missingId: {
      id = R.id.content_root;
      FixAspectRatioLinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.fl_cards;
      MultiCandidateCardHost flCards = ViewBindings.findChildViewById(rootView, id);
      if (flCards == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_loading_dot_bg;
      FixAspectRatioLinearLayout llLoadingDotBg = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingDotBg == null) {
        break missingId;
      }

      id = R.id.llayout_loading;
      LinearLayout llayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (llayoutLoading == null) {
        break missingId;
      }

      id = R.id.loading_dot_one;
      View loadingDotOne = ViewBindings.findChildViewById(rootView, id);
      if (loadingDotOne == null) {
        break missingId;
      }

      id = R.id.loading_dot_three;
      View loadingDotThree = ViewBindings.findChildViewById(rootView, id);
      if (loadingDotThree == null) {
        break missingId;
      }

      id = R.id.loading_dot_two;
      View loadingDotTwo = ViewBindings.findChildViewById(rootView, id);
      if (loadingDotTwo == null) {
        break missingId;
      }

      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      // Found as a plain View because the next step wraps it in its own binding instead of storing
      // it directly.
      View timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }
      // MessagesItemDateHeaderBinding.bind takes the found header view as its root. The result,
      // not the raw view, goes to the constructor.
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      id = R.id.tv_page_indicator;
      BaseShapeTextView tvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndicator == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      BaseTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new MergeCandidateReceiveBinding((LinearLayout) rootView, contentRoot, flCards,
          ivClose, llHeader, llLoadingDotBg, llayoutLoading, loadingDotOne, loadingDotThree,
          loadingDotTwo, rvCards, binding_timestampHeader, tvPageIndicator, tvSubtitle, tvTitle);
    }
    // Reached only by a break, after the first missing id. The resource name is used so the
    // message is readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
