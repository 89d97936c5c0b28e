/*
 * Wraps the mesage_chat_item_gift_right layout, which has a RelativeLayout root, in fields for its
 * seven child views. Creation always goes through bind, whether called directly or via inflate.
 * bind checks the children in declaration order and builds the binding only when all seven exist.
 * Otherwise it throws a NullPointerException naming the first absent id.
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

    public final class MessageChatItemGiftRightBinding implements ViewBinding {
      @NonNull
      public final RelativeLayout rootView;

      @NonNull
      public final BaseTextView itemGiftName;

      @NonNull
      public final BaseTextView itemGiftNum;

      @NonNull
      public final ImageView itemGiftPic;

      @NonNull
      public final BaseTextView itemGiftRebate;

      /**
       * Despite its name, this is a child found by id, not the binding's root. getRoot returns
       * rootView instead.
       */
      @NonNull
      public final LinearLayout msgChatGiftRoot;

      @NonNull
      public final CircleImageView msgChatPicAvatar;

      @NonNull
      public final ImageView sendError;

      /**
       * Assigns each view unchanged. The non-null guarantee comes from bind, not from this
       * constructor.
       */
      public MessageChatItemGiftRightBinding(@NonNull RelativeLayout rootView,
          @NonNull BaseTextView itemGiftName, @NonNull BaseTextView itemGiftNum,
          @NonNull ImageView itemGiftPic, @NonNull BaseTextView itemGiftRebate,
          @NonNull LinearLayout msgChatGiftRoot, @NonNull CircleImageView msgChatPicAvatar,
          @NonNull ImageView sendError) {
        this.rootView = rootView;
        this.itemGiftName = itemGiftName;
        this.itemGiftNum = itemGiftNum;
        this.itemGiftPic = itemGiftPic;
        this.itemGiftRebate = itemGiftRebate;
        this.msgChatGiftRoot = msgChatGiftRoot;
        this.msgChatPicAvatar = msgChatPicAvatar;
        this.sendError = sendError;
      }

      @Override
      @NonNull
      public RelativeLayout getRoot() {
        return rootView;
      }

      @NonNull
      public static MessageChatItemGiftRightBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment.
        return inflate(inflater, null, false);
      }

      @NonNull
      public static MessageChatItemGiftRightBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource name is spelled mesage here. It must match the layout file's name
        // exactly, or R.layout will not contain it.
        View root = inflater.inflate(R.layout.mesage_chat_item_gift_right, parent, false);
        // Adds the root to the parent only after inflation. This throws NullPointerException if
        // parent is null.
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

      /**
       * Six of the lookups set id and search under rootView, and the seventh sets id for
       * send_error before its search. A break from any of them jumps straight to the exception
       * below.
       */
      @NonNull
      public static MessageChatItemGiftRightBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
          // Order matters for error reporting. If item_gift_name and send_error are both missing,
          // only item_gift_name is named.
          id = R.id.item_gift_name;
          BaseTextView itemGiftName = ViewBindings.findChildViewById(rootView, id);
          if (itemGiftName == null) {
            break missingId;
          }

          id = R.id.item_gift_num;
          BaseTextView itemGiftNum = ViewBindings.findChildViewById(rootView, id);
          if (itemGiftNum == null) {
            break missingId;
          }

          id = R.id.item_gift_pic;
          ImageView itemGiftPic = ViewBindings.findChildViewById(rootView, id);
          if (itemGiftPic == null) {
            break missingId;
          }

          id = R.id.item_gift_rebate;
          BaseTextView itemGiftRebate = ViewBindings.findChildViewById(rootView, id);
          if (itemGiftRebate == null) {
            break missingId;
          }

          id = R.id.msg_chat_gift_root;
          LinearLayout msgChatGiftRoot = ViewBindings.findChildViewById(rootView, id);
          if (msgChatGiftRoot == null) {
            break missingId;
          }

          id = R.id.msg_chat_pic_avatar;
          CircleImageView msgChatPicAvatar = ViewBindings.findChildViewById(rootView, id);
          if (msgChatPicAvatar == null) {
            break missingId;
          }

          id = R.id.send_error;
          ImageView sendError = ViewBindings.findChildViewById(rootView, id);
          if (sendError == null) {
            break missingId;
          }

          // Every child lookup succeeded. The root is cast to RelativeLayout here, which throws
          // ClassCastException for any other root type.
          return new MessageChatItemGiftRightBinding((RelativeLayout) rootView, itemGiftName,
              itemGiftNum, itemGiftPic, itemGiftRebate, msgChatGiftRoot, msgChatPicAvatar,
              sendError);
        }
        // Resolves the id held from the failed step into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
