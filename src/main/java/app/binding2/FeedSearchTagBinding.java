/*
 * Wraps the view tree of layout view_feed_search_tag, a LinearLayout root with an ImageView and a
 * BaseTextView, and exposes those two as picture and tag. Both inflate paths inflate the layout
 * detached, optionally add it to a parent, and then pass it to bind, which looks up iv_pic and
 * then tv_tag and throws on the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;

/** FeedSearchTagBinding 视图绑定类，省去 findViewById 调用 */
public final class FeedSearchTagBinding implements ViewBinding { /** 根视图节点 */ @NonNull public final LinearLayout rootView;

/** iv_pic */ @NonNull public final ImageView picture;

/** tv_tag */ @NonNull public final BaseTextView tag; public FeedSearchTagBinding( @NonNull LinearLayout rootView, /* iv_pic */ @NonNull ImageView ivPic, /* tv_tag */ @NonNull BaseTextView tvTag) { this.rootView = rootView; this.picture = ivPic; this.tag = tvTag; }

/**
         * 获取根布局
         */
        @Override
        @NonNull
        public LinearLayout getRoot() {
            // Returns the LinearLayout that bind received and cast.
            return rootView;
        }

/**
 * The two lookups run in a fixed order. If both ids are missing, only iv_pic is reported, because
 * the block is left at the first miss.
 */
@NonNull public static FeedSearchTagBinding bind(@NonNull View rootView) {
      int id;
      // 任一必需视图缺失时跳出代码块，按其资源名抛出异常
      missingId: {
        id = R.id.iv_pic;
        ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
        if (ivPic == null) {
          break missingId;
        }

        id = R.id.tv_tag;
        BaseTextView tvTag = ViewBindings.findChildViewById(rootView, id);
        if (tvTag == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new FeedSearchTagBinding((LinearLayout) rootView, ivPic, tvTag);
      }
      // id still holds the failed lookup's id, so the message names iv_pic or tv_tag in
      // package:id/name form.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

/**
     * Inflate方法，通过LayoutInflater加载而来
     *
     * @param inflater 加载视图的Inflater
     */
    @NonNull
    public static FeedSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static FeedSearchTagBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned view is this layout's root and not parent; any
        // attaching is done by hand on the next step.
        View root = inflater.inflate(R.layout.view_feed_search_tag, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
    }
}
