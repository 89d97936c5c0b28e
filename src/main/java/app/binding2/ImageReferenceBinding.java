/*
 * Gives typed, final references to the twenty-one required children of the
 * fragment_image_generate_image_reference layout and to its FrameLayout root. Either inflate
 * overload builds the layout, and bind then looks up every child with
 * ViewBindings.findChildViewById in one fixed order, stopping at the first one absent. On success
 * all found views go to the constructor in one call. On failure the last tried id is turned into
 * its resource name and a NullPointerException is thrown. Nothing is looked up again after
 * construction, so each call to bind repeats all twenty-one lookups.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.miraimind.weights.CustomCroppedImageView;
import com.talvetra.miraimind.weights.ImageGenerateProgressBar;

/**
 * Every field is final and set once by the constructor; the fields hold references into the
 * inflated hierarchy.
 */
public final class ImageReferenceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Declared as the custom ImageGenerateProgressBar type; findChildViewById returns a generic
   * type, so a view of another class under this id fails with ClassCastException when bind assigns
   * it.
   */
  @NonNull
  public final ImageGenerateProgressBar character2CharacterProgress;

  @NonNull
  public final FrameLayout flCharacter2ImageAvatar;

  @NonNull
  public final FrameLayout flImage2ImageAvatar;

  @NonNull
  public final ImageGenerateProgressBar image2ImageProgress;

  @NonNull
  public final ImageView ivCharacter2CharacterSelect;

  @NonNull
  public final ImageView ivCharacter2ImageAdd;

  /**
   * Typed as CustomCroppedImageView rather than plain ImageView, so callers can reach that class's
   * own methods; the layout must declare this class or a subclass under the id.
   */
  @NonNull
  public final CustomCroppedImageView ivCharacter2ImageAvatar;

  @NonNull
  public final ImageView ivCharacter2ImageDelete;

  @NonNull
  public final ImageView ivImage2ImageAdd;

  @NonNull
  public final CustomCroppedImageView ivImage2ImageAvatar;

  @NonNull
  public final ImageView ivImage2ImageDelete;

  @NonNull
  public final LinearLayout llCharacter2CharacterProgress;

  @NonNull
  public final LinearLayout llCharacter2CharacterSelect;

  @NonNull
  public final LinearLayout llCharacter2Image;

  @NonNull
  public final LinearLayout llImage2Image;

  @NonNull
  public final LinearLayout llImage2ImageProgress;

  @NonNull
  public final LinearLayout llImageReference;

  @NonNull
  public final BaseTextView tvCharacter2CharacterProgress;

  @NonNull
  public final BaseTextView tvCharacterToImage;

  @NonNull
  public final BaseTextView tvImage2ImageProgress;

  @NonNull
  public final BaseTextView tvImageToImage;

  public ImageReferenceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageGenerateProgressBar character2CharacterProgress,
      @NonNull FrameLayout flCharacter2ImageAvatar, @NonNull FrameLayout flImage2ImageAvatar,
      @NonNull ImageGenerateProgressBar image2ImageProgress,
      @NonNull ImageView ivCharacter2CharacterSelect, @NonNull ImageView ivCharacter2ImageAdd,
      @NonNull CustomCroppedImageView ivCharacter2ImageAvatar,
      @NonNull ImageView ivCharacter2ImageDelete, @NonNull ImageView ivImage2ImageAdd,
      @NonNull CustomCroppedImageView ivImage2ImageAvatar,
      @NonNull ImageView ivImage2ImageDelete,
      @NonNull LinearLayout llCharacter2CharacterProgress,
      @NonNull LinearLayout llCharacter2CharacterSelect, @NonNull LinearLayout llCharacter2Image,
      @NonNull LinearLayout llImage2Image, @NonNull LinearLayout llImage2ImageProgress,
      @NonNull LinearLayout llImageReference,
      @NonNull BaseTextView tvCharacter2CharacterProgress, @NonNull BaseTextView tvCharacterToImage,
      @NonNull BaseTextView tvImage2ImageProgress, @NonNull BaseTextView tvImageToImage) {
    this.rootView = rootView;
    this.character2CharacterProgress = character2CharacterProgress;
    this.flCharacter2ImageAvatar = flCharacter2ImageAvatar;
    this.flImage2ImageAvatar = flImage2ImageAvatar;
    this.image2ImageProgress = image2ImageProgress;
    this.ivCharacter2CharacterSelect = ivCharacter2CharacterSelect;
    this.ivCharacter2ImageAdd = ivCharacter2ImageAdd;
    this.ivCharacter2ImageAvatar = ivCharacter2ImageAvatar;
    this.ivCharacter2ImageDelete = ivCharacter2ImageDelete;
    this.ivImage2ImageAdd = ivImage2ImageAdd;
    this.ivImage2ImageAvatar = ivImage2ImageAvatar;
    this.ivImage2ImageDelete = ivImage2ImageDelete;
    this.llCharacter2CharacterProgress = llCharacter2CharacterProgress;
    this.llCharacter2CharacterSelect = llCharacter2CharacterSelect;
    this.llCharacter2Image = llCharacter2Image;
    this.llImage2Image = llImage2Image;
    this.llImage2ImageProgress = llImage2ImageProgress;
    this.llImageReference = llImageReference;
    this.tvCharacter2CharacterProgress = tvCharacter2CharacterProgress;
    this.tvCharacterToImage = tvCharacterToImage;
    this.tvImage2ImageProgress = tvImage2ImageProgress;
    this.tvImageToImage = tvImageToImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout passed to the constructor, the view callers attach to a
    // container.
    return rootView;
  }

  @NonNull
  public static ImageReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the returned root is
    // not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the inflater returns the new root rather than the
    // parent; the optional addView below does the attaching instead.
    View root = inflater.inflate(R.layout.fragment_image_generate_image_reference, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null since addView
      // is called on it directly.
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the new root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ImageReferenceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Each break skips the return below and lands on the error path, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.character2CharacterProgress;
      // First of twenty-one lookups; their order decides which id is reported when several are
      // missing, e.g. if both this view and tvImageToImage are absent, only
      // character2CharacterProgress is named.
      ImageGenerateProgressBar character2CharacterProgress = ViewBindings.findChildViewById(rootView, id);
      if (character2CharacterProgress == null) {
        break missingId;
      }

      id = R.id.flCharacter2ImageAvatar;
      FrameLayout flCharacter2ImageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flCharacter2ImageAvatar == null) {
        break missingId;
      }

      id = R.id.flImage2ImageAvatar;
      FrameLayout flImage2ImageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flImage2ImageAvatar == null) {
        break missingId;
      }

      id = R.id.image2ImageProgress;
      ImageGenerateProgressBar image2ImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (image2ImageProgress == null) {
        break missingId;
      }

      id = R.id.ivCharacter2CharacterSelect;
      ImageView ivCharacter2CharacterSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacter2CharacterSelect == null) {
        break missingId;
      }

      id = R.id.ivCharacter2ImageAdd;
      ImageView ivCharacter2ImageAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacter2ImageAdd == null) {
        break missingId;
      }

      id = R.id.ivCharacter2ImageAvatar;
      CustomCroppedImageView ivCharacter2ImageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacter2ImageAvatar == null) {
        break missingId;
      }

      id = R.id.ivCharacter2ImageDelete;
      ImageView ivCharacter2ImageDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacter2ImageDelete == null) {
        break missingId;
      }

      id = R.id.ivImage2ImageAdd;
      ImageView ivImage2ImageAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2ImageAdd == null) {
        break missingId;
      }

      id = R.id.ivImage2ImageAvatar;
      CustomCroppedImageView ivImage2ImageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2ImageAvatar == null) {
        break missingId;
      }

      id = R.id.ivImage2ImageDelete;
      ImageView ivImage2ImageDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2ImageDelete == null) {
        break missingId;
      }

      id = R.id.llCharacter2CharacterProgress;
      LinearLayout llCharacter2CharacterProgress = ViewBindings.findChildViewById(rootView, id);
      if (llCharacter2CharacterProgress == null) {
        break missingId;
      }

      id = R.id.llCharacter2CharacterSelect;
      LinearLayout llCharacter2CharacterSelect = ViewBindings.findChildViewById(rootView, id);
      if (llCharacter2CharacterSelect == null) {
        break missingId;
      }

      id = R.id.llCharacter2Image;
      LinearLayout llCharacter2Image = ViewBindings.findChildViewById(rootView, id);
      if (llCharacter2Image == null) {
        break missingId;
      }

      id = R.id.llImage2Image;
      LinearLayout llImage2Image = ViewBindings.findChildViewById(rootView, id);
      if (llImage2Image == null) {
        break missingId;
      }

      id = R.id.llImage2ImageProgress;
      LinearLayout llImage2ImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (llImage2ImageProgress == null) {
        break missingId;
      }

      // Found among the root's descendants like every other view, never as the root itself, so
      // this LinearLayout must sit inside the FrameLayout root.
      id = R.id.llImageReference;
      LinearLayout llImageReference = ViewBindings.findChildViewById(rootView, id);
      if (llImageReference == null) {
        break missingId;
      }

      id = R.id.tvCharacter2CharacterProgress;
      BaseTextView tvCharacter2CharacterProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacter2CharacterProgress == null) {
        break missingId;
      }

      id = R.id.tvCharacterToImage;
      BaseTextView tvCharacterToImage = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterToImage == null) {
        break missingId;
      }

      id = R.id.tvImage2ImageProgress;
      BaseTextView tvImage2ImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvImage2ImageProgress == null) {
        break missingId;
      }

      // Last lookup: getting past this check means all twenty-one views exist.
      id = R.id.tvImageToImage;
      BaseTextView tvImageToImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImageToImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; another root type throws
      // ClassCastException even though every child was found.
      return new ImageReferenceBinding((FrameLayout) rootView, character2CharacterProgress,
          flCharacter2ImageAvatar, flImage2ImageAvatar, image2ImageProgress,
          ivCharacter2CharacterSelect, ivCharacter2ImageAdd, ivCharacter2ImageAvatar,
          ivCharacter2ImageDelete, ivImage2ImageAdd, ivImage2ImageAvatar, ivImage2ImageDelete,
          llCharacter2CharacterProgress, llCharacter2CharacterSelect, llCharacter2Image,
          llImage2Image, llImage2ImageProgress, llImageReference, tvCharacter2CharacterProgress,
          tvCharacterToImage, tvImage2ImageProgress, tvImageToImage);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers handling a missing view must catch
    // that type; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
