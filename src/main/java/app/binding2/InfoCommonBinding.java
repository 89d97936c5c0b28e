/*
 * Binds R.layout.item_info_common, an item built around a FreeScrollEditText input with stroke and
 * error-border views, nickname tools and several labels. inflate builds the tree and passes its
 * root to bind. bind resolves twelve ids in a fixed order and throws on the first one missing. It
 * returns a binding only when every view is present, so callers can use each field without null
 * checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FreeScrollEditText;
import com.talvetra.miraimind.R;

public final class InfoCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found under id et_input and typed FreeScrollEditText, so that class's methods are usable
   * directly.
   */
  @NonNull
  public final FreeScrollEditText inputEdit;

  @NonNull
  public final ImageView nicknameInfoImage;

  /**
   * There are two input LinearLayouts under different ids: inputLayout is layout_input and
   * inputContainer is llInput. Check which one a change targets.
   */
  @NonNull
  public final LinearLayout inputLayout;

  /**
   * Found under id layout_nickname_tools; nicknameInfoImage and nicknameTokenText map to
   * ivNicknameInfo and tv_nickname_token.
   */
  @NonNull
  public final LinearLayout nicknameToolsLayout;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final BaseTextView aiText;

  @NonNull
  public final BaseTextView nicknameTokenText;

  @NonNull
  public final BaseTextView paymentTipsText;

  @NonNull
  public final BaseTextView reportText;

  @NonNull
  public final BaseTextView titleText;

  /**
   * blueStrokeView (vBlueStroke) and errorBorderView (v_error_border) are typed as plain View, so
   * only View methods such as visibility or background are available without a cast.
   */
  @NonNull
  public final View blueStrokeView;

  @NonNull
  public final View errorBorderView;

  /**
   * Parameter order mirrors the lookup order in bind; same-typed neighbours such as the five
   * BaseTextView arguments compile in any order, so a swap goes unnoticed.
   */
  public InfoCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FreeScrollEditText etInput, @NonNull ImageView ivNicknameInfo,
      @NonNull LinearLayout layoutInput, @NonNull LinearLayout layoutNicknameTools,
      @NonNull LinearLayout llInput, @NonNull BaseTextView tvAi,
      @NonNull BaseTextView tvNicknameToken, @NonNull BaseTextView tvPaymentTips,
      @NonNull BaseTextView tvReport, @NonNull BaseTextView tvTitle, @NonNull View vBlueStroke,
      @NonNull View vErrorBorder) {
    this.root = rootView;
    this.inputEdit = etInput;
    this.nicknameInfoImage = ivNicknameInfo;
    this.inputLayout = layoutInput;
    this.nicknameToolsLayout = layoutNicknameTools;
    this.inputContainer = llInput;
    this.aiText = tvAi;
    this.nicknameTokenText = tvNicknameToken;
    this.paymentTipsText = tvPaymentTips;
    this.reportText = tvReport;
    this.titleText = tvTitle;
    this.blueStrokeView = vBlueStroke;
    this.errorBorderView = vErrorBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InfoCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the view while still letting a non-null
    // parent shape its layout params; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.item_info_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCommonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below can name the missing one.
    int id;
    // The lookup order decides which id is reported. Example: with tv_ai and v_error_border both
    // absent, the message names tv_ai and the later lookups never run.
    missingId: {
      id = R.id.et_input;
      FreeScrollEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivNicknameInfo;
      ImageView ivNicknameInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivNicknameInfo == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_nickname_tools;
      LinearLayout layoutNicknameTools = ViewBindings.findChildViewById(rootView, id);
      if (layoutNicknameTools == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      BaseTextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tv_nickname_token;
      BaseTextView tvNicknameToken = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameToken == null) {
        break missingId;
      }

      id = R.id.tvPaymentTips;
      BaseTextView tvPaymentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTips == null) {
        break missingId;
      }

      id = R.id.tv_report;
      BaseTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBlueStroke;
      View vBlueStroke = ViewBindings.findChildViewById(rootView, id);
      if (vBlueStroke == null) {
        break missingId;
      }

      id = R.id.v_error_border;
      View vErrorBorder = ViewBindings.findChildViewById(rootView, id);
      if (vErrorBorder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new InfoCommonBinding((ConstraintLayout) rootView, etInput, ivNicknameInfo,
          layoutInput, layoutNicknameTools, llInput, tvAi, tvNicknameToken, tvPaymentTips,
          tvReport, tvTitle, vBlueStroke, vErrorBorder);
    }
    // This is reached only by a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
