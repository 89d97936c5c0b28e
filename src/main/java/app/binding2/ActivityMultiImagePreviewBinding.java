/*
 * Holds typed references to the views of the activity_multi_image_preview layout, so callers can
 * reach them without repeated lookups. Callers get an instance in one of two ways: an inflate
 * method inflates the layout and passes its root to bind, or the caller calls bind directly on a
 * root it already has. bind looks up all seventeen child views by id under that root. It then
 * either hands them all to the constructor or throws with the name of the first id it could not
 * find. Every field is final and assigned once in the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

    /**
     * Implements ViewBinding, so generic code can work with it through getRoot. When built through
     * bind, the other fields point at descendants of that root.
     */
    public final class ActivityMultiImagePreviewBinding implements ViewBinding {
      /**
       * The layout's top-level view. bind casts it to ConstraintLayout, so a layout whose root is
       * another type fails there with ClassCastException.
       */
      @NonNull
      public final ConstraintLayout rootView;

      @NonNull
      public final FixAspectRatioFrameLayout avatarFl;

      @NonNull
      public final FrameLayout btnFl;

      @NonNull
      public final AppCompatImageView close;

      @NonNull
      public final ShapeView freeBg;

      @NonNull
      public final ShapeButton freeBtn;

      @NonNull
      public final ShapeView freeStroke;

      @NonNull
      public final CustomCroppedImageView ivClipAvatar;

      @NonNull
      public final AppCompatImageView ivMore;

      @NonNull
      public final LinearLayout levelLockLl;

      @NonNull
      public final BaseTextView levelLockTv;

      @NonNull
      public final ShapeView paidBg;

      @NonNull
      public final ShapeButton paidBtn;

      @NonNull
      public final LinearLayout paidLockLl;

      @NonNull
      public final ShapeView paidStroke;

      @NonNull
      public final BaseTextView price;

      @NonNull
      public final ShapeButton unableBtn;

      @NonNull
      public final FixAspectRatioLinearLayout unlockLl;

      /**
       * Stores the given views as they are, without checking them. bind is the path that ensures
       * none is null before calling this.
       */
      public ActivityMultiImagePreviewBinding(@NonNull ConstraintLayout rootView,
          @NonNull FixAspectRatioFrameLayout avatarFl, @NonNull FrameLayout btnFl,
          @NonNull AppCompatImageView close, @NonNull ShapeView freeBg,
          @NonNull ShapeButton freeBtn, @NonNull ShapeView freeStroke,
          @NonNull CustomCroppedImageView ivClipAvatar, @NonNull AppCompatImageView ivMore,
          @NonNull LinearLayout levelLockLl, @NonNull BaseTextView levelLockTv,
          @NonNull ShapeView paidBg, @NonNull ShapeButton paidBtn,
          @NonNull LinearLayout paidLockLl, @NonNull ShapeView paidStroke,
          @NonNull BaseTextView price, @NonNull ShapeButton unableBtn,
          @NonNull FixAspectRatioLinearLayout unlockLl) {
        this.rootView = rootView;
        this.avatarFl = avatarFl;
        this.btnFl = btnFl;
        this.close = close;
        this.freeBg = freeBg;
        this.freeBtn = freeBtn;
        this.freeStroke = freeStroke;
        this.ivClipAvatar = ivClipAvatar;
        this.ivMore = ivMore;
        this.levelLockLl = levelLockLl;
        this.levelLockTv = levelLockTv;
        this.paidBg = paidBg;
        this.paidBtn = paidBtn;
        this.paidLockLl = paidLockLl;
        this.paidStroke = paidStroke;
        this.price = price;
        this.unableBtn = unableBtn;
        this.unlockLl = unlockLl;
      }

      /**
       * Returns the root passed to the constructor, typed as ConstraintLayout rather than the
       * plain View the interface declares.
       */
      @Override
      @NonNull
      public ConstraintLayout getRoot() {
        return rootView;
      }

      /**
       * Shorthand for inflating with no parent and no attachment, so the result is a detached
       * tree.
       */
      @NonNull
      public static ActivityMultiImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @NonNull
      public static ActivityMultiImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent. A parent, when given, only supplies layout params for that root.
        View root = inflater.inflate(R.layout.activity_multi_image_preview, parent, false);
        // Attaching is done by hand after inflation. Passing attachToParent true with a null
        // parent throws NullPointerException at addView.
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

      /**
       * Fails fast on a tree that does not match the layout. Each lookup stores its id in id
       * before searching, so after any break, id names the view that was not found.
       */
      @NonNull
      public static ActivityMultiImagePreviewBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this labeled block skips the return and falls through to the error path
        // below. The block cannot end normally, because its last statement is a return.
        missingId:
        {
          // Lookups run in field order and stop at the first miss. If both avatar_fl and close are
          // missing, the error reports avatar_fl and close is never searched.
          id = R.id.avatar_fl;
          FixAspectRatioFrameLayout avatarFl = ViewBindings.findChildViewById(rootView, id);
          if (avatarFl == null) {
            break missingId;
          }

          id = R.id.btn_fl;
          FrameLayout btnFl = ViewBindings.findChildViewById(rootView, id);
          if (btnFl == null) {
            break missingId;
          }

          id = R.id.close;
          AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
          if (close == null) {
            break missingId;
          }

          id = R.id.free_bg;
          ShapeView freeBg = ViewBindings.findChildViewById(rootView, id);
          if (freeBg == null) {
            break missingId;
          }

          id = R.id.free_btn;
          ShapeButton freeBtn = ViewBindings.findChildViewById(rootView, id);
          if (freeBtn == null) {
            break missingId;
          }

          id = R.id.free_stroke;
          ShapeView freeStroke = ViewBindings.findChildViewById(rootView, id);
          if (freeStroke == null) {
            break missingId;
          }

          id = R.id.iv_clip_avatar;
          CustomCroppedImageView ivClipAvatar = ViewBindings.findChildViewById(rootView, id);
          if (ivClipAvatar == null) {
            break missingId;
          }

          id = R.id.ivMore;
          AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
          if (ivMore == null) {
            break missingId;
          }

          id = R.id.level_lock_ll;
          LinearLayout levelLockLl = ViewBindings.findChildViewById(rootView, id);
          if (levelLockLl == null) {
            break missingId;
          }

          id = R.id.level_lock_tv;
          BaseTextView levelLockTv = ViewBindings.findChildViewById(rootView, id);
          if (levelLockTv == null) {
            break missingId;
          }

          id = R.id.paid_bg;
          ShapeView paidBg = ViewBindings.findChildViewById(rootView, id);
          if (paidBg == null) {
            break missingId;
          }

          id = R.id.paid_btn;
          ShapeButton paidBtn = ViewBindings.findChildViewById(rootView, id);
          if (paidBtn == null) {
            break missingId;
          }

          id = R.id.paid_lock_ll;
          LinearLayout paidLockLl = ViewBindings.findChildViewById(rootView, id);
          if (paidLockLl == null) {
            break missingId;
          }

          id = R.id.paid_stroke;
          ShapeView paidStroke = ViewBindings.findChildViewById(rootView, id);
          if (paidStroke == null) {
            break missingId;
          }

          id = R.id.price;
          BaseTextView price = ViewBindings.findChildViewById(rootView, id);
          if (price == null) {
            break missingId;
          }

          id = R.id.unable_btn;
          ShapeButton unableBtn = ViewBindings.findChildViewById(rootView, id);
          if (unableBtn == null) {
            break missingId;
          }

          id = R.id.unlock_ll;
          FixAspectRatioLinearLayout unlockLl = ViewBindings.findChildViewById(rootView, id);
          if (unlockLl == null) {
            break missingId;
          }

          // Reached only when all seventeen lookups found a view. The cast of rootView to
          // ConstraintLayout happens only at this point.
          return new ActivityMultiImagePreviewBinding((ConstraintLayout) rootView, avatarFl, btnFl,
              close, freeBg, freeBtn, freeStroke, ivClipAvatar, ivMore, levelLockLl, levelLockTv,
              paidBg, paidBtn, paidLockLl, paidStroke, price, unableBtn, unlockLl);
        }
        // Turns the numeric id left by the failed lookup into its resource name, so the message
        // reads as package:id/name instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws a NullPointerException with a descriptive message instead of letting a null reach
        // a @NonNull field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
