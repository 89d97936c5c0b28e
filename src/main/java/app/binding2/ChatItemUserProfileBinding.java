/*
 * Holds direct references to the root and ten child views of the mesage_chat_item_user_profile
 * layout, so callers reach them without repeated ID lookups. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up each required child by ID and either returns a
 * fully populated instance or throws, naming the first ID it could not find. bind can also be
 * called on a view tree inflated elsewhere. An instance carries no state beyond these final
 * references, which are set once in the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.CircleImageView;
import com.talvetra.miraimind.R;

public final class ChatItemUserProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView messageChatItemUserprofileRecy;

  @NonNull
  public final CircleImageView messageItemUpAvatar;

  @NonNull
  public final BaseTextView messageItemUpBaseinfo;

  @NonNull
  public final BaseTextView messageItemUpMatch;

  @NonNull
  public final BaseTextView messageItemUpName;

  @NonNull
  public final ImageView messageItemUpSex;

  @NonNull
  public final BaseTextView messageItemUpTags;

  @NonNull
  public final ImageView messageItemUpTagsImg;

  @NonNull
  public final BaseTextView messageItemUpTagsTitle;

  @NonNull
  public final ImageView userItemReal;

  /**
   * Stores the views exactly as given and checks none of them, so only instances built through
   * bind are known to have every reference non-null.
   */
  public ChatItemUserProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView messageChatItemUserprofileRecy,
      @NonNull CircleImageView messageItemUpAvatar, @NonNull BaseTextView messageItemUpBaseinfo,
      @NonNull BaseTextView messageItemUpMatch, @NonNull BaseTextView messageItemUpName,
      @NonNull ImageView messageItemUpSex, @NonNull BaseTextView messageItemUpTags,
      @NonNull ImageView messageItemUpTagsImg, @NonNull BaseTextView messageItemUpTagsTitle,
      @NonNull ImageView userItemReal) {
    this.rootView = rootView;
    this.messageChatItemUserprofileRecy = messageChatItemUserprofileRecy;
    this.messageItemUpAvatar = messageItemUpAvatar;
    this.messageItemUpBaseinfo = messageItemUpBaseinfo;
    this.messageItemUpMatch = messageItemUpMatch;
    this.messageItemUpName = messageItemUpName;
    this.messageItemUpSex = messageItemUpSex;
    this.messageItemUpTags = messageItemUpTags;
    this.messageItemUpTagsImg = messageItemUpTagsImg;
    this.messageItemUpTagsTitle = messageItemUpTagsTitle;
    this.userItemReal = userItemReal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent,
    // while the attaching, if any, is left to the next lines.
    View root = inflater.inflate(R.layout.mesage_chat_item_user_profile, parent, false);
    // attachToParent set to true requires a non-null parent; with a null parent, addView is called
    // on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemUserProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID whose
    // lookup failed.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // order is reported.
      id = R.id.message_chat_item_userprofile_recy;
      // findChildViewById searches the views below rootView and returns null when none has the ID;
      // a view with the ID but of another class fails the assignment with ClassCastException.
      RecyclerView messageChatItemUserprofileRecy = ViewBindings.findChildViewById(rootView, id);
      if (messageChatItemUserprofileRecy == null) {
        break missingId;
      }

      id = R.id.message_item_up_avatar;
      CircleImageView messageItemUpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageItemUpAvatar == null) {
        break missingId;
      }

      id = R.id.message_item_up_baseinfo;
      BaseTextView messageItemUpBaseinfo = ViewBindings.findChildViewById(rootView, id);
      if (messageItemUpBaseinfo == null) {
        break missingId;
      }

      id = R.id.message_item_up_match;
      BaseTextView messageItemUpMatch = ViewBindings.findChildViewById(rootView, id);
      if (messageItemUpMatch == null) {
        break missingId;
      }

      id = R.id.message_item_up_name;
      BaseTextView messageItemUpName = ViewBindings.findChildViewById(rootView, id);
      if (messageItemUpName == null) {
        break missingId;
      }

      id = R.id.message_item_up_sex;
      ImageView messageItemUpSex = ViewBindings.findChildViewById(rootView, id);
      if (messageItemUpSex == null) {
        break missingId;
      }

      id = R.id.message_item_up_tags;
      BaseTextView messageItemUpTags = ViewBindings.findChildViewById(rootView, id);
      if (messageItemUpTags == null) {
        break missingId;
      }

      id = R.id.message_item_up_tags_img;
      ImageView messageItemUpTagsImg = ViewBindings.findChildViewById(rootView, id);
      if (messageItemUpTagsImg == null) {
        break missingId;
      }

      id = R.id.message_item_up_tags_title;
      BaseTextView messageItemUpTagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageItemUpTagsTitle == null) {
        break missingId;
      }

      id = R.id.user_item_real;
      ImageView userItemReal = ViewBindings.findChildViewById(rootView, id);
      if (userItemReal == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the bound root to be a
      // LinearLayout, otherwise ClassCastException is thrown instead.
      return new ChatItemUserProfileBinding((LinearLayout) rootView, messageChatItemUserprofileRecy,
          messageItemUpAvatar, messageItemUpBaseinfo, messageItemUpMatch, messageItemUpName,
          messageItemUpSex, messageItemUpTags, messageItemUpTagsImg, messageItemUpTagsTitle,
          userItemReal);
    }
    // getResourceName turns the failing numeric ID into its full resource name, so a missing
    // avatar, for example, reports the message_item_up_avatar entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
