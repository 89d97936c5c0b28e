/*
 * Binds a layout that is inflated straight into a given parent, so the binding's root is that
 * parent rather than a new view. inflate attaches the layout's content to parent and then runs
 * bind on parent. bind finds eight required children by id: a background view, avatar, description
 * and number texts, a ContinuityGiftView, an animated image, a text row and a title. If any is
 * absent, bind throws a NullPointerException naming it. There is no detached inflate form here,
 * because the parent is required.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.StrokeTextView;
import com.talvetra.biz.giftlib.R;
import com.talvetra.biz.giftlib.gift.play.AdvancedContinuityGiftBackground;
import com.talvetra.biz.giftlib.gift.play.ContinuityGiftView;
import com.talvetra.momo.android.view.CircleImageView;

public final class IncludeContinuityGiftBinding implements ViewBinding {

  /**
   * Typed as plain View because it is whatever view bind received, which after inflate is the
   * caller's parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AdvancedContinuityGiftBackground background;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final BaseTextView desc;

  @NonNull
  public final StrokeTextView numb;

  @NonNull
  public final ContinuityGiftView superGift;

  @NonNull
  public final ImageView backgroundAnim;

  @NonNull
  public final LinearLayout textLinear;

  @NonNull
  public final BaseTextView title;

  public IncludeContinuityGiftBinding(@NonNull View rootView,
      @NonNull AdvancedContinuityGiftBackground background, @NonNull CircleImageView avatar,
      @NonNull BaseTextView desc, @NonNull StrokeTextView numb,
      @NonNull ContinuityGiftView superGift, @NonNull ImageView backgroundAnim,
      @NonNull LinearLayout textLinear, @NonNull BaseTextView title) {
    this.rootView = rootView;
    this.background = background;
    this.avatar = avatar;
    this.desc = desc;
    this.numb = numb;
    this.superGift = superGift;
    this.backgroundAnim = backgroundAnim;
    this.textLinear = textLinear;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeContinuityGiftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a caller passing null, so this check fails fast with a
    // NullPointerException named after the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent.
    inflater.inflate(R.layout.include_continuity_gift_view, parent);
    // Binding on parent means all lookups search the parent's subtree, which holds the just-added
    // views along with any it already had.
    return bind(parent);
  }

  @NonNull
  public static IncludeContinuityGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first missing id; e.g. with title absent, the
    // seven earlier views are found and the message names title.
    missingId: {
      id = R.id.advanced_background;
      AdvancedContinuityGiftBackground background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.desc;
      BaseTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.numb;
      StrokeTextView numb = ViewBindings.findChildViewById(rootView, id);
      if (numb == null) {
        break missingId;
      }

      id = R.id.super_gift;
      ContinuityGiftView superGift = ViewBindings.findChildViewById(rootView, id);
      if (superGift == null) {
        break missingId;
      }

      id = R.id.text_background_anim;
      ImageView backgroundAnim = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAnim == null) {
        break missingId;
      }

      id = R.id.text_lin;
      LinearLayout textLinear = ViewBindings.findChildViewById(rootView, id);
      if (textLinear == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is applied, so any view type can serve as root.
      return new IncludeContinuityGiftBinding(rootView, background, avatar, desc, numb, superGift,
          backgroundAnim, textLinear, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
