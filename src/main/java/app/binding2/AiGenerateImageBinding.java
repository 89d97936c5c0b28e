/*
 * Connects the views of the fragment_ai_generate_image layout to typed final fields, so callers
 * reach each one without their own lookups. Both inflate overloads inflate the layout and end in
 * bind, and callers that already hold an inflated root can call bind directly. bind looks up
 * thirty-six child ids in a fixed order and constructs the object only once every one is found;
 * otherwise it throws. An instance holds nothing but these references, all fixed at construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseShapeTextView;
import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.dd.base.weight.FixAspectRatioLinearLayout;
import com.dd.base.weight.FreeRecyclerView;
import com.dd.base.weight.FreeScrollEditText;
import com.talvetra.miraimind.R;

/**
 * bind is the only place in this class that checks the views exist, because the public constructor
 * accepts whatever references it is given.
 */
public final class AiGenerateImageBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns; bind obtains it by casting the root view, so the
   * layout's top element must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BaseShapeTextView btnImage;

  @NonNull
  public final BaseShapeTextView btnTemplate;

  @NonNull
  public final ConstraintLayout clGenerateNum;

  @NonNull
  public final FreeScrollEditText etInput;

  @NonNull
  public final FixAspectRatioFrameLayout flAdvancedImage;

  /**
   * This field is typed LinearLayout. findChildViewById returns a generic type, so a view of a
   * different class under this id fails with ClassCastException at the assignment in bind, not at
   * the null check.
   */
  @NonNull
  public final LinearLayout flGenerate;

  @NonNull
  public final LinearLayout flGenerateLayout;

  @NonNull
  public final FixAspectRatioFrameLayout flRefImageInline;

  @NonNull
  public final ImageView ivGenerateCount;

  @NonNull
  public final ImageView ivRefClose;

  @NonNull
  public final ImageView ivSelectImg;

  @NonNull
  public final LinearLayout llGenerate;

  @NonNull
  public final LinearLayout llGenerateContent;

  @NonNull
  public final LinearLayout llGenerateCount;

  @NonNull
  public final LinearLayout llGenerateLayoutOne;

  @NonNull
  public final LinearLayout llGenerateLimit;

  @NonNull
  public final LinearLayout llGenerateList;

  @NonNull
  public final FixAspectRatioLinearLayout llPick;

  @NonNull
  public final LinearLayout llStyleSection;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvGender;

  @NonNull
  public final FreeRecyclerView rvStyle;

  @NonNull
  public final BaseTextView tvAiDes;

  @NonNull
  public final BaseShapeTextView tvAiWrite;

  @NonNull
  public final BaseTextView tvCharCount;

  @NonNull
  public final BaseTextView tvCount;

  @NonNull
  public final BaseTextView tvGenerate;

  @NonNull
  public final BaseTextView tvGenerateCount;

  @NonNull
  public final BaseTextView tvGenerateNum;

  @NonNull
  public final BaseTextView tvGenerateNumOriginal;

  /**
   * This field is typed as a plain View, so any view class declared under this id satisfies bind.
   */
  @NonNull
  public final View tvGenerateNumOriginalLine;

  @NonNull
  public final BaseShapeTextView tvImportDes;

  @NonNull
  public final BaseTextView tvLimit;

  @NonNull
  public final BaseTextView tvPick;

  @NonNull
  public final BaseTextView tvStyleMore;

  public AiGenerateImageBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseShapeTextView btnImage, @NonNull BaseShapeTextView btnTemplate,
      @NonNull ConstraintLayout clGenerateNum, @NonNull FreeScrollEditText etInput,
      @NonNull FixAspectRatioFrameLayout flAdvancedImage, @NonNull LinearLayout flGenerate,
      @NonNull LinearLayout flGenerateLayout, @NonNull FixAspectRatioFrameLayout flRefImageInline,
      @NonNull ImageView ivGenerateCount, @NonNull ImageView ivRefClose,
      @NonNull ImageView ivSelectImg, @NonNull LinearLayout llGenerate,
      @NonNull LinearLayout llGenerateContent, @NonNull LinearLayout llGenerateCount,
      @NonNull LinearLayout llGenerateLayoutOne, @NonNull LinearLayout llGenerateLimit,
      @NonNull LinearLayout llGenerateList, @NonNull FixAspectRatioLinearLayout llPick,
      @NonNull LinearLayout llStyleSection, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvGender,
      @NonNull FreeRecyclerView rvStyle, @NonNull BaseTextView tvAiDes,
      @NonNull BaseShapeTextView tvAiWrite, @NonNull BaseTextView tvCharCount,
      @NonNull BaseTextView tvCount, @NonNull BaseTextView tvGenerate,
      @NonNull BaseTextView tvGenerateCount, @NonNull BaseTextView tvGenerateNum,
      @NonNull BaseTextView tvGenerateNumOriginal, @NonNull View tvGenerateNumOriginalLine,
      @NonNull BaseShapeTextView tvImportDes, @NonNull BaseTextView tvLimit,
      @NonNull BaseTextView tvPick, @NonNull BaseTextView tvStyleMore) {
    this.rootView = rootView;
    this.btnImage = btnImage;
    this.btnTemplate = btnTemplate;
    this.clGenerateNum = clGenerateNum;
    this.etInput = etInput;
    this.flAdvancedImage = flAdvancedImage;
    this.flGenerate = flGenerate;
    this.flGenerateLayout = flGenerateLayout;
    this.flRefImageInline = flRefImageInline;
    this.ivGenerateCount = ivGenerateCount;
    this.ivRefClose = ivRefClose;
    this.ivSelectImg = ivSelectImg;
    this.llGenerate = llGenerate;
    this.llGenerateContent = llGenerateContent;
    this.llGenerateCount = llGenerateCount;
    this.llGenerateLayoutOne = llGenerateLayoutOne;
    this.llGenerateLimit = llGenerateLimit;
    this.llGenerateList = llGenerateList;
    this.llPick = llPick;
    this.llStyleSection = llStyleSection;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.rvGender = rvGender;
    this.rvStyle = rvStyle;
    this.tvAiDes = tvAiDes;
    this.tvAiWrite = tvAiWrite;
    this.tvCharCount = tvCharCount;
    this.tvCount = tvCount;
    this.tvGenerate = tvGenerate;
    this.tvGenerateCount = tvGenerateCount;
    this.tvGenerateNum = tvGenerateNum;
    this.tvGenerateNumOriginal = tvGenerateNumOriginal;
    this.tvGenerateNumOriginalLine = tvGenerateNumOriginalLine;
    this.tvImportDes = tvImportDes;
    this.tvLimit = tvLimit;
    this.tvPick = tvPick;
    this.tvStyleMore = tvStyleMore;
  }

  /**
   * The covariant RelativeLayout return type satisfies ViewBinding and still gives callers the
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root element's layout_* attributes into
   * LayoutParams, so the root gets none until it is added to a container.
   */
  @NonNull
  public static AiGenerateImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static AiGenerateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches manually below. With true, LayoutInflater returns the
    // parent instead of the new view, and bind would then search and cast the wrong root. The
    // parent is still passed so the root's layout attributes are resolved against it.
    View root = inflater.inflate(R.layout.fragment_ai_generate_image, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root, whether inflated here or elsewhere, as long as it is a RelativeLayout
   * holding all thirty-six ids. findChildViewById searches the root's children and their
   * descendants but not the root itself, so none of these ids may sit on the root element.
   */
  @NonNull
  public static AiGenerateImageBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported in the exception below.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // code after it. Every lookup assigns id before searching, so id still holds the id that
    // failed.
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest is
      // reported. For example, with et_input and tvPick both absent, the first three lookups
      // succeed, the fourth breaks with id equal to R.id.et_input, and tvPick is never checked.
      id = R.id.btn_image;
      BaseShapeTextView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_template;
      BaseShapeTextView btnTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnTemplate == null) {
        break missingId;
      }

      id = R.id.clGenerateNum;
      ConstraintLayout clGenerateNum = ViewBindings.findChildViewById(rootView, id);
      if (clGenerateNum == null) {
        break missingId;
      }

      id = R.id.et_input;
      FreeScrollEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.flAdvancedImage;
      FixAspectRatioFrameLayout flAdvancedImage = ViewBindings.findChildViewById(rootView, id);
      if (flAdvancedImage == null) {
        break missingId;
      }

      id = R.id.flGenerate;
      LinearLayout flGenerate = ViewBindings.findChildViewById(rootView, id);
      if (flGenerate == null) {
        break missingId;
      }

      id = R.id.flGenerateLayout;
      LinearLayout flGenerateLayout = ViewBindings.findChildViewById(rootView, id);
      if (flGenerateLayout == null) {
        break missingId;
      }

      id = R.id.flRefImageInline;
      FixAspectRatioFrameLayout flRefImageInline = ViewBindings.findChildViewById(rootView, id);
      if (flRefImageInline == null) {
        break missingId;
      }

      id = R.id.ivGenerateCount;
      ImageView ivGenerateCount = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateCount == null) {
        break missingId;
      }

      id = R.id.ivRefClose;
      ImageView ivRefClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRefClose == null) {
        break missingId;
      }

      id = R.id.ivSelectImg;
      ImageView ivSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectImg == null) {
        break missingId;
      }

      id = R.id.llGenerate;
      LinearLayout llGenerate = ViewBindings.findChildViewById(rootView, id);
      if (llGenerate == null) {
        break missingId;
      }

      id = R.id.llGenerateContent;
      LinearLayout llGenerateContent = ViewBindings.findChildViewById(rootView, id);
      if (llGenerateContent == null) {
        break missingId;
      }

      id = R.id.llGenerateCount;
      LinearLayout llGenerateCount = ViewBindings.findChildViewById(rootView, id);
      if (llGenerateCount == null) {
        break missingId;
      }

      // The id keeps its underscore while the field is named llGenerateLayoutOne, so renaming the
      // id in the layout also requires changing this reference.
      id = R.id.llGenerateLayout_one;
      LinearLayout llGenerateLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (llGenerateLayoutOne == null) {
        break missingId;
      }

      id = R.id.llGenerateLimit;
      LinearLayout llGenerateLimit = ViewBindings.findChildViewById(rootView, id);
      if (llGenerateLimit == null) {
        break missingId;
      }

      id = R.id.llGenerateList;
      LinearLayout llGenerateList = ViewBindings.findChildViewById(rootView, id);
      if (llGenerateList == null) {
        break missingId;
      }

      id = R.id.llPick;
      FixAspectRatioLinearLayout llPick = ViewBindings.findChildViewById(rootView, id);
      if (llPick == null) {
        break missingId;
      }

      id = R.id.llStyleSection;
      LinearLayout llStyleSection = ViewBindings.findChildViewById(rootView, id);
      if (llStyleSection == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvGender;
      RecyclerView rvGender = ViewBindings.findChildViewById(rootView, id);
      if (rvGender == null) {
        break missingId;
      }

      id = R.id.rvStyle;
      FreeRecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tv_ai_des;
      BaseTextView tvAiDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAiDes == null) {
        break missingId;
      }

      id = R.id.tvAiWrite;
      BaseShapeTextView tvAiWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvAiWrite == null) {
        break missingId;
      }

      id = R.id.tv_char_count;
      BaseTextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      BaseTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvGenerate;
      BaseTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tvGenerateCount;
      BaseTextView tvGenerateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateCount == null) {
        break missingId;
      }

      id = R.id.tvGenerateNum;
      BaseTextView tvGenerateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateNum == null) {
        break missingId;
      }

      id = R.id.tvGenerateNumOriginal;
      BaseTextView tvGenerateNumOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateNumOriginal == null) {
        break missingId;
      }

      id = R.id.tvGenerateNumOriginalLine;
      View tvGenerateNumOriginalLine = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateNumOriginalLine == null) {
        break missingId;
      }

      id = R.id.tvImportDes;
      BaseShapeTextView tvImportDes = ViewBindings.findChildViewById(rootView, id);
      if (tvImportDes == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      BaseTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvPick;
      BaseTextView tvPick = ViewBindings.findChildViewById(rootView, id);
      if (tvPick == null) {
        break missingId;
      }

      // This is the last check, and past it every local view is non-null.
      id = R.id.tvStyleMore;
      BaseTextView tvStyleMore = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleMore == null) {
        break missingId;
      }

      // Reached only after all thirty-six lookups succeed. The cast throws ClassCastException, not
      // the missing-view exception, if the root is another layout type. Arguments must follow the
      // constructor's parameter order. Many neighbours share a type, such as the LinearLayouts, so
      // a swap would still compile but bind the wrong view to a field.
      return new AiGenerateImageBinding((RelativeLayout) rootView, btnImage, btnTemplate,
          clGenerateNum, etInput, flAdvancedImage, flGenerate, flGenerateLayout, flRefImageInline,
          ivGenerateCount, ivRefClose, ivSelectImg, llGenerate, llGenerateContent, llGenerateCount,
          llGenerateLayoutOne, llGenerateLimit, llGenerateList, llPick, llStyleSection,
          nestedScrollView, recyclerView, rvGender, rvStyle, tvAiDes, tvAiWrite, tvCharCount,
          tvCount, tvGenerate, tvGenerateCount, tvGenerateNum, tvGenerateNumOriginal,
          tvGenerateNumOriginalLine, tvImportDes, tvLimit, tvPick, tvStyleMore);
    }
    // getResourceName turns the numeric id back into its package:type/entry name. For example,
    // with et_input missing, the message ends in id/et_input.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches this exception, so it also escapes from both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
