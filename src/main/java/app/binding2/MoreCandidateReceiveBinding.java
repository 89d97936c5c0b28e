/*
 * Wraps the item_more_candidate_receive layout, a LinearLayout root holding a header, a loading
 * area with three dots, a card list, a card host, a page indicator, titles and an embedded date
 * header. bind looks up fourteen ids one after another and stops at the first one that is absent.
 * It turns the timestamp_header view into a nested MessagesItemDateHeaderBinding, so that view's
 * own children are reached through that object. The inflate overloads produce a root and pass it
 * through bind, so callers get the same checks either way.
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

public final class MoreCandidateReceiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FixAspectRatioLinearLayout contentRoot;

  @NonNull
  public final MultiCandidateCardHost cardsHost;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final FixAspectRatioLinearLayout loadingDotBg;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * The three loading dots are typed as plain View, so the layout may use any widget for them and
   * no cast on them can fail.
   */
  @NonNull
  public final View loadingDotOne;

  @NonNull
  public final View loadingDotThree;

  @NonNull
  public final View loadingDotTwo;

  @NonNull
  public final RecyclerView cardList;

  /**
   * A nested binding and not a view. Its root is the view found under timestamp_header.
   */
  @NonNull
  public final MessagesItemDateHeaderBinding timestampHeader;

  @NonNull
  public final BaseShapeTextView pageIndicator;

  @NonNull
  public final BaseTextView subtitle;

  @NonNull
  public final BaseTextView title;

  /**
   * loadingDotThree comes before loadingDotTwo in the parameter list. All three dots share the
   * type View, so passing them in another order still compiles and silently swaps the dots.
   */
  public MoreCandidateReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull FixAspectRatioLinearLayout contentRoot, @NonNull MultiCandidateCardHost cardsHost,
      @NonNull ImageView closeIcon, @NonNull RelativeLayout header,
      @NonNull FixAspectRatioLinearLayout loadingDotBg, @NonNull LinearLayout loadingLayout,
      @NonNull View loadingDotOne, @NonNull View loadingDotThree, @NonNull View loadingDotTwo,
      @NonNull RecyclerView cardList, @NonNull MessagesItemDateHeaderBinding timestampHeader,
      @NonNull BaseShapeTextView pageIndicator, @NonNull BaseTextView subtitle,
      @NonNull BaseTextView title) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.cardsHost = cardsHost;
    this.closeIcon = closeIcon;
    this.header = header;
    this.loadingDotBg = loadingDotBg;
    this.loadingLayout = loadingLayout;
    this.loadingDotOne = loadingDotOne;
    this.loadingDotThree = loadingDotThree;
    this.loadingDotTwo = loadingDotTwo;
    this.cardList = cardList;
    this.timestampHeader = timestampHeader;
    this.pageIndicator = pageIndicator;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreCandidateReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreCandidateReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params during inflation. The root joins it
    // through addView on the next lines, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_more_candidate_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreCandidateReceiveBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in id name order, not in the order the fields or constructor parameters use.
      // This matters only for which id is reported when several are missing: the first one in this
      // sequence wins.
      id = R.id.content_root;
      FixAspectRatioLinearLayout contentRoot =
          (FixAspectRatioLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.fl_cards;
      MultiCandidateCardHost cardsHost =
          (MultiCandidateCardHost) ViewBindings.findChildViewById(rootView, id);
      if (cardsHost == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ll_loading_dot_bg;
      FixAspectRatioLinearLayout loadingDotBg =
          (FixAspectRatioLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingDotBg == null) {
        break missingId;
      }

      id = R.id.llayout_loading;
      LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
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
      RecyclerView cardList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      // This level only checks that the nested root exists. Its children are resolved by the
      // MessagesItemDateHeaderBinding.bind call on the next line, before the remaining ids are
      // looked up.
      View timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      id = R.id.tv_page_indicator;
      BaseShapeTextView pageIndicator =
          (BaseShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      BaseTextView subtitle = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView title = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root of the wrong type is
      // reported as a ClassCastException only when all fourteen children are present.
      return new MoreCandidateReceiveBinding((LinearLayout) rootView, contentRoot, cardsHost,
          closeIcon, header, loadingDotBg, loadingLayout, loadingDotOne, loadingDotThree,
          loadingDotTwo, cardList, binding_timestampHeader, pageIndicator, subtitle, title);
    }
    // For example, if content_root through iv_close are found but ll_header is not, id still holds
    // R.id.ll_header, the three views already found are dropped, and the exception names
    // ll_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
