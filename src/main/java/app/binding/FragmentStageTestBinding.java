/*
 * Binds the fragment_stage_test layout: a FrameLayout root holding a RadioGroup, three
 * RadioButtons and ten BaseTextViews. inflate creates the tree and hands it to bind, which fetches
 * all fourteen children by id and passes them, with the cast root, to the constructor. No field in
 * a binding from bind can be null, because any failed lookup ends in a NullPointerException that
 * names the missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.base.weight.BaseTextView;
import com.example.baselibrary.R;

public final class FragmentStageTestBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * rbDark, rbLight and rbOriginal are each fetched on their own by id. The binding does not check
   * that they sit inside rgThemeMode, so group membership comes from the layout alone.
   */
  @NonNull
  public final RadioButton rbDark;

  @NonNull
  public final RadioButton rbLight;

  @NonNull
  public final RadioButton rbOriginal;

  @NonNull
  public final RadioGroup rgThemeMode;

  @NonNull
  public final BaseTextView tvAdInspector;

  @NonNull
  public final BaseTextView tvClearSingleChatSettingGuide;

  @NonNull
  public final BaseTextView tvClearToken;

  @NonNull
  public final BaseTextView tvDeviceInfo;

  @NonNull
  public final BaseTextView tvEnvironment;

  @NonNull
  public final BaseTextView tvFile;

  @NonNull
  public final BaseTextView tvThemeModeLabel;

  @NonNull
  public final BaseTextView tvUploadComeMsg;

  @NonNull
  public final BaseTextView tvUploadGiftMsg;

  @NonNull
  public final BaseTextView tvView;

  /**
   * Takes the root and the fourteen views in the same order as the fields. Arguments are stored
   * unchecked, so direct callers must supply the right views themselves.
   */
  public FragmentStageTestBinding(@NonNull FrameLayout rootView, @NonNull RadioButton rbDark,
      @NonNull RadioButton rbLight, @NonNull RadioButton rbOriginal,
      @NonNull RadioGroup rgThemeMode, @NonNull BaseTextView tvAdInspector,
      @NonNull BaseTextView tvClearSingleChatSettingGuide, @NonNull BaseTextView tvClearToken,
      @NonNull BaseTextView tvDeviceInfo, @NonNull BaseTextView tvEnvironment,
      @NonNull BaseTextView tvFile, @NonNull BaseTextView tvThemeModeLabel,
      @NonNull BaseTextView tvUploadComeMsg, @NonNull BaseTextView tvUploadGiftMsg,
      @NonNull BaseTextView tvView) {
    this.rootView = rootView;
    this.rbDark = rbDark;
    this.rbLight = rbLight;
    this.rbOriginal = rbOriginal;
    this.rgThemeMode = rgThemeMode;
    this.tvAdInspector = tvAdInspector;
    this.tvClearSingleChatSettingGuide = tvClearSingleChatSettingGuide;
    this.tvClearToken = tvClearToken;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvEnvironment = tvEnvironment;
    this.tvFile = tvFile;
    this.tvThemeModeLabel = tvThemeModeLabel;
    this.tvUploadComeMsg = tvUploadComeMsg;
    this.tvUploadGiftMsg = tvUploadGiftMsg;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStageTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStageTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater never adds the view. The addView below
    // does that, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stage_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStageTestBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Fourteen lookups run in field order, from rbDark to tvView. id is reassigned before every
    // lookup, so if, for example, tvFile and tvView are both missing, the break happens at tvFile
    // and the message names it; tvView is never looked up.
    missingId: {
      id = R.id.rbDark;
      RadioButton rbDark = ViewBindings.findChildViewById(rootView, id);
      if (rbDark == null) {
        break missingId;
      }

      id = R.id.rbLight;
      RadioButton rbLight = ViewBindings.findChildViewById(rootView, id);
      if (rbLight == null) {
        break missingId;
      }

      id = R.id.rbOriginal;
      RadioButton rbOriginal = ViewBindings.findChildViewById(rootView, id);
      if (rbOriginal == null) {
        break missingId;
      }

      // The group is looked up after its buttons. The order only affects which id the error
      // reports when several views are missing.
      id = R.id.rgThemeMode;
      RadioGroup rgThemeMode = ViewBindings.findChildViewById(rootView, id);
      if (rgThemeMode == null) {
        break missingId;
      }

      id = R.id.tvAdInspector;
      BaseTextView tvAdInspector = ViewBindings.findChildViewById(rootView, id);
      if (tvAdInspector == null) {
        break missingId;
      }

      id = R.id.tvClearSingleChatSettingGuide;
      BaseTextView tvClearSingleChatSettingGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvClearSingleChatSettingGuide == null) {
        break missingId;
      }

      id = R.id.tvClearToken;
      BaseTextView tvClearToken = ViewBindings.findChildViewById(rootView, id);
      if (tvClearToken == null) {
        break missingId;
      }

      id = R.id.tvDeviceInfo;
      BaseTextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tvEnvironment;
      BaseTextView tvEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvironment == null) {
        break missingId;
      }

      id = R.id.tvFile;
      BaseTextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tvThemeModeLabel;
      BaseTextView tvThemeModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeModeLabel == null) {
        break missingId;
      }

      id = R.id.tvUploadComeMsg;
      BaseTextView tvUploadComeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadComeMsg == null) {
        break missingId;
      }

      id = R.id.tvUploadGiftMsg;
      BaseTextView tvUploadGiftMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadGiftMsg == null) {
        break missingId;
      }

      id = R.id.tvView;
      BaseTextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The root cast to FrameLayout can
      // still throw ClassCastException if the inflated root is another type.
      return new FragmentStageTestBinding((FrameLayout) rootView, rbDark, rbLight, rbOriginal,
          rgThemeMode, tvAdInspector, tvClearSingleChatSettingGuide, tvClearToken, tvDeviceInfo,
          tvEnvironment, tvFile, tvThemeModeLabel, tvUploadComeMsg, tvUploadGiftMsg, tvView);
    }
    // getResourceName turns the int id into its full name. It runs only on the failure path, so a
    // successful bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
