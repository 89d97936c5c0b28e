/*
 * Binds the views of the multi-image creation screen layout to final typed fields, so screen code
 * can reach each view directly instead of searching for it again. Both inflate methods build the
 * view tree and then pass the root to bind. bind can also be called on a root that is already
 * inflated. bind looks up fifteen child views by id in a fixed order and throws on the first one
 * that is missing. It creates the instance only after every lookup succeeds, so a returned binding
 * never has a null field.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dd.base.weight.BaseTextView;
import com.dd.base.weight.FixAspectRatioFrameLayout;
import com.talvetra.miraimind.R;

/**
 * Activity 对应布局文件的 ViewBinding 类
 * 用于类型安全地访问 Activity 中的控件
 */
public final class ActivityCreateMutliImageBinding implements ViewBinding {
    /**
     * The top-level view of the inflated layout. bind casts the given root to FrameLayout, so the
     * layout's root element must be a FrameLayout or a subclass of it.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FixAspectRatioFrameLayout aiIndicator;

    @NonNull
    public final LinearLayout aiGenerate;

    @NonNull
    public final BaseTextView aiImageTitle;

    /**
     * Filled from the view with id iv_back, not from an id that matches the field name.
     */
    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView share;

    @NonNull
    public final LinearLayout generated;

    @NonNull
    public final FixAspectRatioFrameLayout generatedIndicator;

    @NonNull
    public final BaseTextView generatedTitle;

    /**
     * Filled from the view with id vpImage.
     */
    @NonNull
    public final ViewPager2 imagePager;

    @NonNull
    public final BaseTextView localImageTitle;

    /**
     * Filled from the view with id fl_title_bar.
     */
    @NonNull
    public final FrameLayout titleBar;

    @NonNull
    public final BaseTextView title;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final FixAspectRatioFrameLayout uploadIndicator;

    @NonNull
    public final LinearLayout upload;

    /**
     * Arguments are positional and must follow the order bind passes them, which is not the order
     * of the field declarations. Several parameters share a type: four LinearLayout, four
     * BaseTextView, three FixAspectRatioFrameLayout and two ImageView. Swapping two of these still
     * compiles but stores the wrong views in the fields.
     */
    public ActivityCreateMutliImageBinding(@NonNull FrameLayout rootView,
            @NonNull FixAspectRatioFrameLayout aiIndicator,
            @NonNull FrameLayout titleBar,
            @NonNull FixAspectRatioFrameLayout generatedIndicator,
            @NonNull ImageView back,
            @NonNull ImageView share,
            @NonNull LinearLayout aiGenerate,
            @NonNull LinearLayout generated,
            @NonNull LinearLayout topContainer,
            @NonNull LinearLayout upload,
            @NonNull BaseTextView aiImageTitle,
            @NonNull BaseTextView generatedTitle,
            @NonNull BaseTextView localImageTitle,
            @NonNull BaseTextView title,
            @NonNull FixAspectRatioFrameLayout uploadIndicator,
            @NonNull ViewPager2 imagePager) {
        this.rootView = rootView;
        this.aiIndicator = aiIndicator;
        this.aiGenerate = aiGenerate;
        this.aiImageTitle = aiImageTitle;
        this.back = back;
        this.share = share;
        this.generated = generated;
        this.generatedIndicator = generatedIndicator;
        this.generatedTitle = generatedTitle;
        this.imagePager = imagePager;
        this.localImageTitle = localImageTitle;
        this.titleBar = titleBar;
        this.title = title;
        this.topContainer = topContainer;
        this.uploadIndicator = uploadIndicator;
        this.upload = upload;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout given to the constructor. Under the ViewBinding contract, this
        // is the view the whole binding covers.
        return rootView;
    }

    @NonNull
    public static ActivityCreateMutliImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the inflated root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateMutliImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach always false, even when a parent is given. The parent still
        // supplies the layout params for the root. Attaching is done separately below, so bind
        // always receives the inflated root itself.
        View root = inflater.inflate(R.layout.activity_create_mutli_image, parent, false);
        // When this is true, parent must not be null, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any root inflated from this layout. The order of the lookups decides only which
     * missing id is reported when more than one is absent.
     */
    @NonNull
    public static ActivityCreateMutliImageBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step, so each failure branch reports that exact id
        // through missingId.
        int viewId;

        viewId = R.id.aiIndicator;
        FixAspectRatioFrameLayout aiIndicator = ViewBindings.findChildViewById(rootView, viewId);
        if (aiIndicator == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.fl_title_bar;
        FrameLayout titleBar = ViewBindings.findChildViewById(rootView, viewId);
        if (titleBar == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.generatedIndicator;
        FixAspectRatioFrameLayout generatedIndicator = ViewBindings.findChildViewById(rootView, viewId);
        if (generatedIndicator == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.iv_back;
        ImageView back = ViewBindings.findChildViewById(rootView, viewId);
        if (back == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.iv_share;
        ImageView share = ViewBindings.findChildViewById(rootView, viewId);
        if (share == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.llAiGenerate;
        LinearLayout aiGenerate = ViewBindings.findChildViewById(rootView, viewId);
        if (aiGenerate == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.llGenerated;
        LinearLayout llGenerated = ViewBindings.findChildViewById(rootView, viewId);
        if (llGenerated == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.llTopContainer;
        LinearLayout llTopContainer = ViewBindings.findChildViewById(rootView, viewId);
        if (llTopContainer == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.llUpload;
        LinearLayout llUpload = ViewBindings.findChildViewById(rootView, viewId);
        if (llUpload == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.tvAiImageTitle;
        BaseTextView aiImageTitle = ViewBindings.findChildViewById(rootView, viewId);
        if (aiImageTitle == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.tvGeneratedTitle;
        BaseTextView tvGeneratedTitle = ViewBindings.findChildViewById(rootView, viewId);
        if (tvGeneratedTitle == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.tvLocalImageTitle;
        BaseTextView tvLocalImageTitle = ViewBindings.findChildViewById(rootView, viewId);
        if (tvLocalImageTitle == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.tv_title;
        BaseTextView title = ViewBindings.findChildViewById(rootView, viewId);
        if (title == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.uploadIndicator;
        FixAspectRatioFrameLayout uploadIndicator = ViewBindings.findChildViewById(rootView, viewId);
        if (uploadIndicator == null) {
            throw missingId(rootView, viewId);
        }

        viewId = R.id.vpImage;
        ViewPager2 vpImage = ViewBindings.findChildViewById(rootView, viewId);
        if (vpImage == null) {
            throw missingId(rootView, viewId);
        }

        // Reached only after all fifteen lookups return a view. The cast throws ClassCastException
        // if the root is not a FrameLayout.
        return new ActivityCreateMutliImageBinding((FrameLayout) rootView,
                aiIndicator,
                titleBar,
                generatedIndicator,
                back,
                share,
                aiGenerate,
                llGenerated,
                llTopContainer,
                llUpload,
                aiImageTitle,
                tvGeneratedTitle,
                tvLocalImageTitle,
                title,
                uploadIndicator,
                vpImage);
    }

    /**
     * Returns the exception instead of throwing it, so each lookup site can write throw
     * missingId(...) and the compiler can see that the branch ends.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int viewId) {
        // getResourceName gives the full name in package:type/entry form, so a failed vpImage
        // lookup reports a message ending in :id/vpImage. If the id is unknown to the resources,
        // this call throws Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
