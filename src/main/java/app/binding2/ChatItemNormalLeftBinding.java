/*
 * Wraps the view tree of layout mesage_chat_item_normal_left, whose root must be a LinearLayout,
 * in an object that keeps one final reference for each named child view. Callers either pass an
 * existing tree to bind or let inflate or inflateWithParent build one, and both inflate paths end
 * in bind. bind looks up thirteen child ids in a fixed order and throws at the first one that is
 * absent; otherwise it hands all the views to the constructor. Once built, the object never
 * changes its references, so it stays valid for as long as the view tree lives.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.message.views.GifTextView;

/** ChatItemNormalLeftBinding 视图绑定类，省去 findViewById 调用 */
public final class ChatItemNormalLeftBinding implements ViewBinding { /** 根视图节点 */ @NonNull public final LinearLayout rootView; /** ll_tarns_button */ @NonNull public final LinearLayout transButton;

/** msg_chat_pic_avatar */ @NonNull public final CircleImageView msgChatPicAvatar;

/** normal_chat_fg */ @NonNull public final ImageView normalChatFg;

/** normal_chat_gift_img */ @NonNull public final ImageView normalChatGiftImg;

/** normal_chat_gift_text */ @NonNull public final BaseTextView normalChatGiftText;

/** normal_chat_invite */ @NonNull public final BaseTextView normalChatInvite;

/** normal_chat_msg */ @NonNull public final BaseTextView normalChatMsg;

/** normal_chat_msg_line_root */ @NonNull public final LinearLayout normalChatMsgLineRoot;

/** normal_chat_msg_retry */ @NonNull public final ImageView normalChatMsgRetry;

/** normal_chat_msg_root */ @NonNull public final RelativeLayout normalChatMsgRoot;

/** normal_chat_msg_tr */ @NonNull public final GifTextView normalChatMsgTr;

/** normal_chat_msg_tr_root */ @NonNull public final LinearLayout normalChatMsgTrRoot;

/** send_error */ @NonNull public final ImageView sendError; public ChatItemNormalLeftBinding( @NonNull LinearLayout rootView, /* ll_tarns_button */ @NonNull LinearLayout llTarnsButton, /* msg_chat_pic_avatar */ @NonNull CircleImageView msgChatPicAvatar, /* normal_chat_fg */ @NonNull ImageView normalChatFg, /* normal_chat_gift_img */ @NonNull ImageView normalChatGiftImg, /* normal_chat_gift_text */ @NonNull BaseTextView normalChatGiftText, /* normal_chat_invite */ @NonNull BaseTextView normalChatInvite, /* normal_chat_msg */ @NonNull BaseTextView normalChatMsg, /* normal_chat_msg_line_root */ @NonNull LinearLayout normalChatMsgLineRoot, /* normal_chat_msg_retry */ @NonNull ImageView normalChatMsgRetry, /* normal_chat_msg_root */ @NonNull RelativeLayout normalChatMsgRoot, /* normal_chat_msg_tr */ @NonNull GifTextView normalChatMsgTr, /* normal_chat_msg_tr_root */ @NonNull LinearLayout normalChatMsgTrRoot, /* send_error */ @NonNull ImageView sendError) { this.rootView = rootView; this.transButton = llTarnsButton; this.msgChatPicAvatar = msgChatPicAvatar; this.normalChatFg = normalChatFg; this.normalChatGiftImg = normalChatGiftImg; this.normalChatGiftText = normalChatGiftText; this.normalChatInvite = normalChatInvite; this.normalChatMsg = normalChatMsg; this.normalChatMsgLineRoot = normalChatMsgLineRoot; this.normalChatMsgRetry = normalChatMsgRetry; this.normalChatMsgRoot = normalChatMsgRoot; this.normalChatMsgTr = normalChatMsgTr; this.normalChatMsgTrRoot = normalChatMsgTrRoot; this.sendError = sendError; }

/**
         * 获取根布局
         */
        @Override
        @NonNull
        public LinearLayout getRoot() {
            // Returns the same LinearLayout that bind received and cast, so a caller adding this
            // item to a list or parent uses this view rather than any child field.
            return rootView;
        }

/**
 * Succeeds only when each of the thirteen ids is found under rootView.
 * ViewBindings.findChildViewById searches rootView's descendants, not rootView itself, and the
 * first miss ends the search, so later ids are never checked.
 */
@NonNull public static ChatItemNormalLeftBinding bind(@NonNull View rootView) {
      // Declared outside the labelled block so that, after a break, it still holds the id whose
      // lookup just failed.
      int id;
      // 任一必需视图缺失时跳出代码块，按其资源名抛出异常
      missingId: {
        // Each step assigns id before the lookup. If the two were swapped, the error message would
        // name the previously found view instead of the missing one.
        id = R.id.ll_tarns_button;
        LinearLayout transButton = ViewBindings.findChildViewById(rootView, id);
        if (transButton == null) {
          break missingId;
        }

        id = R.id.msg_chat_pic_avatar;
        CircleImageView msgChatPicAvatar = ViewBindings.findChildViewById(rootView, id);
        if (msgChatPicAvatar == null) {
          break missingId;
        }

        id = R.id.normal_chat_fg;
        ImageView normalChatFg = ViewBindings.findChildViewById(rootView, id);
        if (normalChatFg == null) {
          break missingId;
        }

        id = R.id.normal_chat_gift_img;
        ImageView normalChatGiftImg = ViewBindings.findChildViewById(rootView, id);
        if (normalChatGiftImg == null) {
          break missingId;
        }

        id = R.id.normal_chat_gift_text;
        BaseTextView normalChatGiftText = ViewBindings.findChildViewById(rootView, id);
        if (normalChatGiftText == null) {
          break missingId;
        }

        id = R.id.normal_chat_invite;
        BaseTextView normalChatInvite = ViewBindings.findChildViewById(rootView, id);
        if (normalChatInvite == null) {
          break missingId;
        }

        // Example: if a layout lacks normal_chat_msg but has the six ids before it, the block
        // breaks here with id equal to R.id.normal_chat_msg, and the exception text ends in
        // id/normal_chat_msg.
        id = R.id.normal_chat_msg;
        BaseTextView normalChatMsg = ViewBindings.findChildViewById(rootView, id);
        if (normalChatMsg == null) {
          break missingId;
        }

        id = R.id.normal_chat_msg_line_root;
        LinearLayout normalChatMsgLineRoot = ViewBindings.findChildViewById(rootView, id);
        if (normalChatMsgLineRoot == null) {
          break missingId;
        }

        id = R.id.normal_chat_msg_retry;
        ImageView normalChatMsgRetry = ViewBindings.findChildViewById(rootView, id);
        if (normalChatMsgRetry == null) {
          break missingId;
        }

        id = R.id.normal_chat_msg_root;
        RelativeLayout normalChatMsgRoot = ViewBindings.findChildViewById(rootView, id);
        if (normalChatMsgRoot == null) {
          break missingId;
        }

        id = R.id.normal_chat_msg_tr;
        GifTextView normalChatMsgTr = ViewBindings.findChildViewById(rootView, id);
        if (normalChatMsgTr == null) {
          break missingId;
        }

        id = R.id.normal_chat_msg_tr_root;
        LinearLayout normalChatMsgTrRoot = ViewBindings.findChildViewById(rootView, id);
        if (normalChatMsgTrRoot == null) {
          break missingId;
        }

        id = R.id.send_error;
        ImageView sendError = ViewBindings.findChildViewById(rootView, id);
        if (sendError == null) {
          break missingId;
        }

        // Reached only when all thirteen lookups returned non-null. The cast throws
        // ClassCastException if the root handed to bind is not a LinearLayout, and this is checked
        // only after all children were found.
        return new ChatItemNormalLeftBinding((LinearLayout) rootView, transButton,
            msgChatPicAvatar, normalChatFg, normalChatGiftImg, normalChatGiftText,
            normalChatInvite, normalChatMsg, normalChatMsgLineRoot, normalChatMsgRetry,
            normalChatMsgRoot, normalChatMsgTr, normalChatMsgTrRoot, sendError);
      }
      // getResourceName gives the full name in package:id/entry form, so a failure at the last
      // step produces a name ending in id/send_error.
      String missingId = rootView.getResources().getResourceName(id);
      // Throws rather than returning null, so no caller ever receives a binding with an absent
      // view.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

/**
     * Inflate方法，通过LayoutInflater加载而来
     *
     * @param inflater 加载视图的Inflater
     */
    @NonNull
    public static ChatItemNormalLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree with no parent, so the root's layout attributes get no parent
        // LayoutParams until the caller adds it somewhere.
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
    public static ChatItemNormalLeftBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when the caller wants attachment, so inflate
        // returns the item root rather than parent. parent is still passed so that the root's
        // layout attributes become LayoutParams for that parent type.
        View root = inflater.inflate(R.layout.mesage_chat_item_normal_left, parent, false);
        if (attachToParent) {
          // Attaching by hand places the view in the tree as attachToRoot would, while keeping
          // root as the value bind gets. parent must be non-null when attachToParent is true.
          parent.addView(root);
        }
        // bind runs after any attachment, but it searches only below root, so attaching does not
        // change its result.
        return bind(root);
    }
}
