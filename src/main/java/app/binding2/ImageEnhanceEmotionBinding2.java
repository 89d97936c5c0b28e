/*
 * Binds the fragment_image_enhance_emotion layout, whose LinearLayout root must contain a
 * RecyclerView with id rvEmotion. Both inflate overloads end in bind, which checks that single id
 * and throws an exception naming it when it is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvetra.miraimind.R;

public final class ImageEnhanceEmotionBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmotion;

  @NonNull
  public final RecyclerView rvEmotion;

  public ImageEnhanceEmotionBinding2(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmotion, @NonNull RecyclerView rvEmotion) {
    this.rootView = rootView;
    this.llEmotion = llEmotion;
    this.rvEmotion = rvEmotion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEnhanceEmotionBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEnhanceEmotionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_enhance_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEnhanceEmotionBinding2 bind(@NonNull View rootView) {
    int id;
    // llEmotion comes from casting the root, not from a lookup, because findChildViewById searches
    // only below the root. If the root is not a LinearLayout, that cast throws ClassCastException
    // before any lookup runs.
    missingId: {
      // The root layout itself is the emotion container.
      LinearLayout llEmotion = (LinearLayout) rootView;

      id = R.id.rvEmotion;
      RecyclerView rvEmotion = ViewBindings.findChildViewById(rootView, id);
      if (rvEmotion == null) {
        break missingId;
      }

      // The root view is passed as both the first and second argument, so getRoot() and llEmotion
      // return the same instance.
      return new ImageEnhanceEmotionBinding2((LinearLayout) rootView, llEmotion, rvEmotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
