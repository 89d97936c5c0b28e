/*
 * Wraps the view tree of layout activity_search in an object with one final field per view. The
 * LinearLayout root holds an input EditText, two FrameLayouts, two ImageViews, a header
 * LinearLayout and a BaseTextView. inflate and inflateWithParent build the tree and hand it to
 * bind, which finds the seven ids in order and either constructs the object or throws, naming the
 * first id it could not find. The fields use shorter names than the ids; for example, input holds
 * etInput and cancel holds tv_cancel.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

/** SearchActivityBinding 视图绑定类，省去 findViewById 调用 */
public final class SearchActivityBinding implements ViewBinding { /** 根视图节点 */ @NonNull public final LinearLayout rootView;

/** etInput */ @NonNull public final EditText input;

/** flHistory */ @NonNull public final FrameLayout historyFrame;

/** flSearch */ @NonNull public final FrameLayout searchFrame;

/** ivDelete */ @NonNull public final ImageView deleteIcon;

/** iv_tips */ @NonNull public final ImageView tipsIcon;

/** ll_search_header */ @NonNull public final LinearLayout searchHeader;

/** tv_cancel */ @NonNull public final BaseTextView cancel; public SearchActivityBinding( @NonNull LinearLayout rootView, /* etInput */ @NonNull EditText etInput, /* flHistory */ @NonNull FrameLayout flHistory, /* flSearch */ @NonNull FrameLayout flSearch, /* ivDelete */ @NonNull ImageView ivDelete, /* iv_tips */ @NonNull ImageView ivTips, /* ll_search_header */ @NonNull LinearLayout llSearchHeader, /* tv_cancel */ @NonNull BaseTextView tvCancel) { this.rootView = rootView; this.input = etInput; this.historyFrame = flHistory; this.searchFrame = flSearch; this.deleteIcon = ivDelete; this.tipsIcon = ivTips; this.searchHeader = llSearchHeader; this.cancel = tvCancel; }

/**
         * 获取根布局
         */
        @Override
        @NonNull
        public LinearLayout getRoot() {
            // Returns the same LinearLayout that bind checked and cast.
            return rootView;
        }

/**
 * Looks up seven ids below rootView in a fixed order. The ids mix camelCase and snake_case names,
 * and each must match the layout exactly, or the lookup returns null and bind throws.
 */
@NonNull public static SearchActivityBinding bind(@NonNull View rootView) {
      int id;
      // 任一必需视图缺失时跳出代码块，按其资源名抛出异常
      missingId: {
        // id is assigned before each lookup so that, after a break, it names the failing view.
        // Example: if only flSearch is missing, etInput and flHistory are found, the block breaks
        // with id set to R.id.flSearch, and ivDelete onwards are not searched.
        id = R.id.etInput;
        EditText etInput = ViewBindings.findChildViewById(rootView, id);
        if (etInput == null) {
          break missingId;
        }

        id = R.id.flHistory;
        FrameLayout flHistory = ViewBindings.findChildViewById(rootView, id);
        if (flHistory == null) {
          break missingId;
        }

        id = R.id.flSearch;
        FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
        if (flSearch == null) {
          break missingId;
        }

        id = R.id.ivDelete;
        ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
        if (ivDelete == null) {
          break missingId;
        }

        id = R.id.iv_tips;
        ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
        if (ivTips == null) {
          break missingId;
        }

        id = R.id.ll_search_header;
        LinearLayout llSearchHeader = ViewBindings.findChildViewById(rootView, id);
        if (llSearchHeader == null) {
          break missingId;
        }

        id = R.id.tv_cancel;
        BaseTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
        if (tvCancel == null) {
          break missingId;
        }

        // Reached only with all seven views non-null. The cast throws ClassCastException if the
        // root is not a LinearLayout.
        return new SearchActivityBinding((LinearLayout) rootView, etInput, flHistory, flSearch,
            ivDelete, ivTips, llSearchHeader, tvCancel);
      }
      // Resolves the failing id to its full resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

/**
     * Inflate方法，通过LayoutInflater加载而来
     *
     * @param inflater 加载视图的Inflater
     */
    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so nothing is attached and the root gets no parent LayoutParams.
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflate方法，通过LayoutInflater加载而来
     *
     * @param inflater 加载视图的Inflater
     * @param parent 父布局
     * @param attachToParent 是否添加到父布局中
     */
    @NonNull
    public static SearchActivityBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root; parent only
        // supplies the LayoutParams type for that root.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
    }
}
