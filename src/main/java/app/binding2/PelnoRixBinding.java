/*
 * Maps R.layout.item_creator_bot onto eleven final child fields plus its FrameLayout root. Callers
 * get a binding through inflate or bind, and inflate always ends in bind. bind resolves the eleven
 * ids one at a time in a fixed order and calls the constructor only when none is missing. The
 * first missing id ends the walk with a NullPointerException carrying that id's resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;

public final class PelnoRixBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CustomCroppedImageView ivBg;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivPaid;

  /**
   * A FrameLayout child found by R.id.paid_bot_stroke, distinct from the root FrameLayout.
   */
  @NonNull
  public final FrameLayout paidBotStroke;

  @NonNull
  public final BaseTextView tvChat;

  @NonNull
  public final BaseTextView tvCreator;

  @NonNull
  public final BaseTextView tvFire;

  @NonNull
  public final BaseTextView tvName;

  @NonNull
  public final BaseTextView tvUnlocked;

  /**
   * Both this and vCoversTop are typed as plain View, so a cast is needed for anything beyond View
   * methods.
   */
  @NonNull
  public final View vCovers;

  @NonNull
  public final View vCoversTop;

  /**
   * Assigns each argument to its field unchanged. Callers going through bind get views all taken
   * from one root.
   */
  public PelnoRixBinding(@NonNull FrameLayout root, @NonNull CustomCroppedImageView ivBg,
      @NonNull ImageView ivGif, @NonNull ImageView ivPaid, @NonNull FrameLayout paidBotStroke,
      @NonNull BaseTextView tvChat, @NonNull BaseTextView tvCreator, @NonNull BaseTextView tvFire,
      @NonNull BaseTextView tvName, @NonNull BaseTextView tvUnlocked, @NonNull View vCovers,
      @NonNull View vCoversTop) {
    this.root = root;
    this.ivBg = ivBg;
    this.ivGif = ivGif;
    this.ivPaid = ivPaid;
    this.paidBotStroke = paidBotStroke;
    this.tvChat = tvChat;
    this.tvCreator = tvCreator;
    this.tvFire = tvFire;
    this.tvName = tvName;
    this.tvUnlocked = tvUnlocked;
    this.vCovers = vCovers;
    this.vCoversTop = vCoversTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PelnoRixBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the item root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PelnoRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the item root, which is what bind expects. The
    // manual addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_creator_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PelnoRixBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each step sets id before its lookup, so a break always reports the step that failed. For
    // instance, with iv_bg, ivGif and ivPaid found but paid_bot_stroke absent, id is
    // R.id.paid_bot_stroke at the break, and the later ids from tvChat to vCoversTop are never
    // looked up.
    missingId: {
      id = R.id.iv_bg;
      CustomCroppedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ivPaid;
      ImageView ivPaid = ViewBindings.findChildViewById(rootView, id);
      if (ivPaid == null) {
        break missingId;
      }

      id = R.id.paid_bot_stroke;
      FrameLayout paidBotStroke = ViewBindings.findChildViewById(rootView, id);
      if (paidBotStroke == null) {
        break missingId;
      }

      id = R.id.tvChat;
      BaseTextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvCreator;
      BaseTextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tvFire;
      BaseTextView tvFire = ViewBindings.findChildViewById(rootView, id);
      if (tvFire == null) {
        break missingId;
      }

      id = R.id.tvName;
      BaseTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUnlocked;
      BaseTextView tvUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlocked == null) {
        break missingId;
      }

      id = R.id.vCovers;
      View vCovers = ViewBindings.findChildViewById(rootView, id);
      if (vCovers == null) {
        break missingId;
      }

      id = R.id.vCoversTop;
      View vCoversTop = ViewBindings.findChildViewById(rootView, id);
      if (vCoversTop == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null. The cast then requires the root
      // element to be a FrameLayout.
      return new PelnoRixBinding((FrameLayout) rootView, ivBg, ivGif, ivPaid, paidBotStroke,
          tvChat, tvCreator, tvFire, tvName, tvUnlocked, vCovers, vCoversTop);
    }
    // The resource name stands in for the bare integer so the exception says which child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
