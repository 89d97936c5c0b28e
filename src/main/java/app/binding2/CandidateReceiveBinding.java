/*
 * Binds the views of the item_custom_and_story_merge_candidate_receive layout, whose root is a
 * LinearLayout, to typed final fields. inflate creates the tree and passes it to bind, which looks
 * up fourteen children by id in a fixed order. bind stops at the first missing child with a
 * NullPointerException that names it. One child, timestamp_header, is not kept as a plain view but
 * handed to MessagesItemDateHeaderBinding.bind, so callers reach its inner views through a nested
 * binding. The three loading dots are typed as plain View, so only View methods are available on
 * them without a cast.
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

public final class CandidateReceiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FixAspectRatioLinearLayout contentRoot;

  @NonNull
  public final MultiCandidateCardHost cards;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final FixAspectRatioLinearLayout loadingDotBg;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final View loadingDotOne;

  @NonNull
  public final View loadingDotThree;

  @NonNull
  public final View loadingDotTwo;

  @NonNull
  public final RecyclerView cardList;

  /**
   * Holds the nested binding built from the timestamp_header view rather than the view itself.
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
   * Stores each argument as given with no checks; bind is the path that guarantees none of them is
   * null.
   */
  public CandidateReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull FixAspectRatioLinearLayout contentRoot, @NonNull MultiCandidateCardHost cards,
      @NonNull ImageView closeView, @NonNull RelativeLayout header,
      @NonNull FixAspectRatioLinearLayout loadingDotBg, @NonNull LinearLayout loadingLayout,
      @NonNull View loadingDotOne, @NonNull View loadingDotThree, @NonNull View loadingDotTwo,
      @NonNull RecyclerView cardList, @NonNull MessagesItemDateHeaderBinding timestampHeader,
      @NonNull BaseShapeTextView pageIndicator, @NonNull BaseTextView subtitle,
      @NonNull BaseTextView title) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.cards = cards;
    this.closeView = closeView;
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
  public static CandidateReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CandidateReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the parent only supplies layout params for the root. When
    // attachToParent is true the view is added by hand, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_custom_and_story_merge_candidate_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CandidateReceiveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step sets id before the lookup, so a break carries the id of exactly the view that was
    // missing. For example, if content_root and fl_cards exist but iv_close does not, the message
    // names iv_close and none of the later ids are searched.
    missingId: {
      id = R.id.content_root;
      FixAspectRatioLinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.fl_cards;
      MultiCandidateCardHost cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ll_loading_dot_bg;
      FixAspectRatioLinearLayout loadingDotBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingDotBg == null) {
        break missingId;
      }

      id = R.id.llayout_loading;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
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
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      // Found as a plain View first, so a missing header is reported by id like the others; only
      // after that check is it bound as a nested layout.
      View timestampHeader = ViewBindings.findChildViewById(rootView, id);
      if (timestampHeader == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here and passes straight out,
      // without the message built below.
      MessagesItemDateHeaderBinding binding_timestampHeader = MessagesItemDateHeaderBinding.bind(timestampHeader);

      id = R.id.tv_page_indicator;
      BaseShapeTextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      BaseTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all fourteen lookups succeed, so a wrong
      // root type surfaces here as ClassCastException rather than as a missing-view error.
      return new CandidateReceiveBinding((LinearLayout) rootView, contentRoot, cards, closeView,
          header, loadingDotBg, loadingLayout, loadingDotOne, loadingDotThree, loadingDotTwo,
          cardList, binding_timestampHeader, pageIndicator, subtitle, title);
    }
    // getResourceName turns the numeric id back into its full resource name, so the error names
    // the missing view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
