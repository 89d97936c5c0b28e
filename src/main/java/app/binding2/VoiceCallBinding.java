/*
 * Binds the voice-call fragment layout, R.layout.fragment_voice_call, to sixteen typed child views
 * under a FrameLayout root. By their names these are left, middle and right sets of image,
 * container and text views, a notice row and its text, an operations container, a scroll view, the
 * svga view and two more text views. inflate builds the tree and passes it to bind, which resolves
 * the children one by one in field order and stops at the first that is missing. Construction
 * happens only after every lookup succeeds, so a returned binding never holds a null field and
 * keeps no state beyond these references.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.talvetra.miraimind.R;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;

public final class VoiceCallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llOperateContainer;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MomoSVGAImageView svga;

  @NonNull
  public final BaseTextView tvConver;

  @NonNull
  public final BaseTextView tvDes;

  @NonNull
  public final BaseTextView tvLeft;

  @NonNull
  public final BaseTextView tvMiddle;

  @NonNull
  public final BaseTextView tvNotice;

  @NonNull
  public final BaseTextView tvRight;

  /**
   * Parameters arrive in the order bind finds them. They are copied without checks, so direct
   * callers must pass non-null views in the right positions.
   */
  public VoiceCallBinding(@NonNull FrameLayout root, @NonNull ImageView ivLeft,
      @NonNull ImageView ivMiddle, @NonNull ImageView ivRight, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llMiddle, @NonNull LinearLayout llNotice,
      @NonNull LinearLayout llOperateContainer, @NonNull LinearLayout llRight,
      @NonNull ScrollView scrollView, @NonNull MomoSVGAImageView svga,
      @NonNull BaseTextView tvConver, @NonNull BaseTextView tvDes, @NonNull BaseTextView tvLeft,
      @NonNull BaseTextView tvMiddle, @NonNull BaseTextView tvNotice,
      @NonNull BaseTextView tvRight) {
    this.root = root;
    this.ivLeft = ivLeft;
    this.ivMiddle = ivMiddle;
    this.ivRight = ivRight;
    this.llLeft = llLeft;
    this.llMiddle = llMiddle;
    this.llNotice = llNotice;
    this.llOperateContainer = llOperateContainer;
    this.llRight = llRight;
    this.scrollView = scrollView;
    this.svga = svga;
    this.tvConver = tvConver;
    this.tvDes = tvDes;
    this.tvLeft = tvLeft;
    this.tvMiddle = tvMiddle;
    this.tvNotice = tvNotice;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding manually keeps the return value the inflated FrameLayout
    // even when attaching. With attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceCallBinding bind(@NonNull View rootView) {
    // id is updated before each of the sixteen searches, so after a break it names the failing
    // view. For example, if the first nine views resolve and svga does not, id holds R.id.svga and
    // tvConver through tvRight are never searched.
    int id;
    missingId: {
      id = R.id.ivLeft;
      // Each search covers only rootView's descendants and yields null when the id is absent. A
      // found view of another class throws ClassCastException at this cast instead.
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivMiddle;
      ImageView ivMiddle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayout llLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llMiddle;
      LinearLayout llMiddle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.llNotice;
      LinearLayout llNotice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.llOperateContainer;
      LinearLayout llOperateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOperateContainer == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.svga;
      MomoSVGAImageView svga = (MomoSVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.tvConver;
      BaseTextView tvConver = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConver == null) {
        break missingId;
      }

      id = R.id.tvDes;
      BaseTextView tvDes = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      BaseTextView tvLeft = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvMiddle;
      BaseTextView tvMiddle = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      BaseTextView tvNotice = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvRight;
      BaseTextView tvRight = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // a type, so swapping two of the same type would still compile but bind the wrong views to
      // those fields.
      return new VoiceCallBinding((FrameLayout) rootView, ivLeft, ivMiddle, ivRight, llLeft,
          llMiddle, llNotice, llOperateContainer, llRight, scrollView, svga, tvConver, tvDes,
          tvLeft, tvMiddle, tvNotice, tvRight);
    }
    // getResourceName converts the numeric id to its full resource name, which the thrown
    // NullPointerException carries in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
