/*
 * Lets the user edit their profile (avatar, name, gender and bio) and save it through
 * UserProfileViewModel. Loaded user data arrives through the view model's user LiveData and fills
 * the form, and the update result closes the screen on success. Avatar images come from
 * AvatarSelectHelper with cropping on and upload off, so the cropped file is kept locally and sent
 * with the save request. Avatar frame changes arrive as EventBus events, so the activity registers
 * in init and unregisters in onDestroy. Gender selection is held in selectedGenderView, and
 * getGenderStyle maps it to the numeric code sent on save.
 */
package com.talvetra.miraimind.account

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.dd.base.bean.FullCropBean
import com.dd.base.bean.UploadImageBean
import com.dd.base.event.AllEvent
import com.dd.base.im.base.BaseActivity
import com.dd.base.weight.BaseTextView
import com.google.gson.Gson
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.UserBean
import app.analytics.SensorLogger
import app.analytics.InsetsUtils
import app.ui.res.UiUtils
import app.analytics.PageRouter
import app.analytics.KeyboardUtils
import app.common2.intOrDefault
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import app.avatar.AvatarSelectHelper
import app.avatar.AvatarSelectConfig
import app.avatar.SelectCallback
import app.binding2.ActivityEditUserProfileBinding
import app.log.Logger
import app.web.WebUtils
import account.viewmodel.UserProfileViewModel
import ui.view2.setBottomMarginDp
import ui.view2.alignTranslationToBottom
import java.io.File
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditUserProfileActivity : BaseActivity<ActivityEditUserProfileBinding>() {

    companion object {
        /**
         * Picks a placeholder drawable for ivAvatar by index with Random.nextInt(0, 2); a loaded
         * profile avatar later replaces it.
         */
        fun randomDefaultAvatarRes(): Int {
            val res = listOf(
                R.drawable.ic_default_avatar_1,
                R.drawable.ic_default_avatar_2,
                R.drawable.ic_default_avatar_3
            )
            return res[Random.nextInt(0, 2)]
        }
    }

    /**
     * Both LiveData observers below are registered on this view model, so its user and
     * updateResult drive the form and its closing.
     */
    val viewModel: UserProfileViewModel by viewModels()

    /**
     * Lazy so that binding is read only after it exists; order here matters only for iteration,
     * because selection is matched by view identity.
     */
    val genderViews: List<BaseTextView> by lazy {
        listOf(
            binding.tvShe,
            binding.tvHe,
            binding.tvThey
        )
    }
    /**
     * Null until a gender is chosen, in which case getGenderStyle yields code 0.
     */
    private var selectedGenderView: TextView? = null
    /**
     * Set only by a successful crop; null means updateProfile is called without a new avatar file.
     */
    private var avatarFile: File? = null

    /**
     * Built at construction, before binding exists; the callback only touches binding when a crop
     * result comes back later.
     */
    val imagePicker: AvatarSelectHelper = AvatarSelectHelper.create {
        configImagePicker(this)
    }

    override fun createBinding(inflater: LayoutInflater): ActivityEditUserProfileBinding {
        return ActivityEditUserProfileBinding.inflate(inflater)
    }

    fun shouldShowTitleBar(): Boolean = false

    override fun initViewModel() {
        super.initViewModel()
        // Each emitted UserBean overwrites the text fields and gender, so any edits made before
        // loadProfile returns are replaced.
        viewModel.user.observe(this) { user ->
            bindUserBean(user)
        }
        // Paired with showProgressDialog in onSaveClick, which must run first for the dismissal to
        // balance it.
        viewModel.updateResult.observe(this) { success ->
            onSaveFinished(success)
        }
    }

    override fun init() {
        SensorLogger.logPv(hashMapOf(), "infoalter_show")
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F8F8F8")))
        val context = applicationContext
        // Reads the platform status bar height dimension by name; if it is not found, a fixed 44
        // in pixels is used instead.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            44
        }
        val root = binding.root
        (root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = statusBarHeight
        setupWindowInsets()
        binding.llRoot.setSafeClickListener { onRootClick(it) }
        binding.ivBack.setSafeClickListener { onBackClick(it) }
        binding.ivAvatar.setSafeClickListener { onAvatarClick(it) }
        binding.llAvatarPendant.setSafeClickListener { onAvatarPendantClick(it) }
        binding.tvSave.setSafeClickListener { onSaveClick(it) }
        binding.ivAvatar.setImageResource(randomDefaultAvatarRes())
        addNameTextWatcher()
        bindGenderClicks()
        KeyboardUtils.addKeyboardListener(this) { height, isVisible ->
            onKeyboardVisibilityChanged(height, isVisible)
        }
        binding.saveFl.setBottomMarginDp(this)
        // Caps the bio at 100 characters; the name field gets no length filter here.
        binding.etInfo.filters = arrayOf(InputFilter.LengthFilter(100))
        // Registers this activity on EventBus after the form is wired, so pendant events can
        // update views that already exist.
        viewModel.loadProfile()
        EventBus.getDefault().register(this)
    }

    /**
     * True only until the first insets dispatch; after that every dispatch goes to the keyboard
     * branch.
     */
    private var insetsPending = true
    private fun setupWindowInsets() {
        // On API 35 and above, the first dispatch pads the root's bottom by the system bar inset.
        // Every later dispatch, and every dispatch on older APIs, handles the keyboard instead.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
            if (insetsPending && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val top = systemInsets.top
                val bottom = systemInsets.bottom
                Logger.debug(
                    "EditUserProfileActivity_InsetsUtil",
                    "Top: $top, Bottom: $bottom getStatusBarHeight = ${InsetsUtils.getStatusBarHeight(v.context)} getNavigationBarHeight = ${
                        InsetsUtils.getNavigationBarHeight(
                            v.context
                        )
                    }"
                )
                // With fitsSystemWindows the inset is added to the existing bottom padding;
                // otherwise it replaces it. Both happen once because of insetsPending.
                if (v.fitsSystemWindows) {
                    v.setPadding(
                        v.paddingLeft,
                        v.paddingTop,
                        v.paddingRight,
                        v.paddingBottom + systemInsets.bottom
                    )
                } else {
                    v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemInsets.bottom)
                }
            } else {
                // 处理键盘弹出
                val keyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // 平移 scrollView，使获取焦点的 EditText 到键盘上方
                if (binding.etInfo.hasFocus() && binding.scrollView.translationY == 0f) {
                    alignTranslationToBottom(
                        targetView = binding.etInfo,
                        translationView = binding.scrollView,
                        rootView = binding.root,
                        isKeyboardOpen = keyboardVisible,
                        keyboardHeight = keyboardHeight
                    )
                }
                // Resets the shift whenever the IME is hidden; onKeyboardVisibilityChanged also
                // clears focus so the next open starts fresh.
                if (!keyboardVisible) {
                    binding.scrollView.translationY = 0f
                }
            }
            insetsPending = false
            return@setOnApplyWindowInsetsListener insets
        }
        // Asks for a dispatch right away so the first pass runs even if the system has already
        // sent insets.
        ViewCompat.requestApplyInsets(binding.root)
    }


    /**
     * Fields with empty avatar URLs are skipped, so the random placeholder stays. The frame
     * visibility and the avatar margins are switched together.
     */
    private fun bindUserBean(bean: UserBean) {
        if (!bean.avatar.isNullOrEmpty()) {
            Glide.with(this)
                .load(bean.avatar)
                .into(binding.ivAvatar)
        }
        if (!bean.avatarFrameUrl.isNullOrEmpty()) {
            binding.ivVipStroke.visibility = View.VISIBLE
            updateAvatarPendantMargin(true)
            Glide.with(this)
                .load(bean.avatarFrameUrl)
                .into(binding.ivVipStroke)
        } else {
            binding.ivVipStroke.visibility = View.GONE
            updateAvatarPendantMargin(false)
        }
        binding.etName.setText(bean.userName.stringOrDefault())
        binding.etInfo.setText(bean.bio.stringOrDefault())
        // Codes 1, 2 and 3 map to He, She and They, the same as getGenderStyle; any other code
        // leaves the current selection as it is.
        when (bean.gender) {
            1 -> selectGender(binding.tvHe)
            2 -> selectGender(binding.tvShe)
            3 -> selectGender(binding.tvThey)
        }
    }

    /**
     * The dialog closes in both cases, but only success finishes the activity; on failure the form
     * stays filled so the user can retry.
     */
    private fun onSaveFinished(success: Boolean) {
        dismissProgressDialog()
        if (success) {
            finish()
        }
    }

    /**
     * Holds the activity strongly; onDestroy calls imagePicker.releaseReferences after the
     * activity is done with the picker.
     */
    private class AvatarCropListener(
        private val activity: EditUserProfileActivity
    ) : SelectCallback {

        override fun onCropResult(
            file: File?,
            bean: FullCropBean?,
            ratio: String
        ) {
            // A null file leaves the previous avatarFile and image as they are; errors and upload
            // results are ignored because upload is off.
            if (file != null) {
                activity.setAvatarFile(file)
                Glide.with(activity)
                    .load(file)
                    .into(activity.binding.ivAvatar)
            }
        }

        override fun onError(errorMsg: String) {}

        override fun onUploadSuccess(uploadImageBean: UploadImageBean?) {}
    }

    private fun setAvatarFile(file: File) {
        this.avatarFile = file
    }

    private fun configImagePicker(builder: AvatarSelectHelper.Builder) {
        builder.configure {
            configImagePickerOptions(this)
        }
        builder.setCallback(AvatarCropListener(this))
    }

    private fun configImagePickerOptions(config: AvatarSelectConfig) {
        config.hasCrop = true
        // With upload off, the cropped file goes to the view model through updateProfile, not
        // through onUploadSuccess.
        config.hasUpload = false
        config.from = "EditUser"
        config.maxWidth = 1024
        config.maxHeight = 1024
    }

    private fun onRootClick(view: View) {
        KeyboardUtils.hideKeyboard(binding.etName)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onAvatarClick(view: View) {
        imagePicker.startFromActivity(this)
    }

    private fun onAvatarPendantClick(view: View) {
        val cMap = mapOf(
            "url" to WebUtils.getChannelFor(this) + "/miraimind/miraimind-mk/avatars.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_wk=1&_resize=1"
        )
        // Opens the avatar frame page as a web page through PageRouter, using the channel prefix
        // from WebUtils plus a fixed path and query.
        PageRouter.navigateTo(this, PageRouter.buildPageJson("WKWebController", cMap))
    }

    private fun onSaveClick(view: View) {
        // An empty name stops the save with no message. The name is sent untrimmed, while the bio
        // is trimmed; the text watcher has already removed spaces and newlines from the name.
        val nameStr = binding.etName.text
        if (nameStr.isEmpty()) {
            return
        }
        showProgressDialog()
        viewModel.updateProfile(
            file = avatarFile,
            name = binding.etName.text.toString(),
            gender = getGenderStyle().first,  // 1:he 2:she 3:they
            bio = binding.etInfo.text.toString().trim(),
        )
    }

    private fun onKeyboardVisibilityChanged(height: Int, isVisible: Boolean) {
        if (!isVisible) {
            binding.etName.clearFocus()
            binding.etInfo.clearFocus()
        }
    }

    private fun addNameTextWatcher() {
        // The space removal calls setText inside onTextChanged, which fires this watcher again.
        // The second pass finds no spaces or newlines, so the recursion stops there.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 移除空格和换行符
                if (s.toString().contains(" ") || s.toString().contains("\n")
                ) {
                    val newNumber = s?.toString()
                        ?.replace(" ", "") // 移除普通空格
                        ?.replace("\n", "") // 移除换行符
                    val newText = newNumber.stringOrDefault()
                    binding.etName.setText(newText)
                    // Puts the cursor at the end, because setText would otherwise reset its
                    // position after the removal.
                    binding.etName.setSelection(newText.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // 根据输入内容设置按钮样式
                if (s?.length.intOrDefault() == 0) {
                    binding.saveFl.setBackgroundColor(Color.parseColor("#0D000000")) // 透明
                    binding.tvSave.setTextColor(Color.parseColor("#33000000")) // 灰色字体
                } else {
                    binding.saveFl.setBackgroundResource(com.example.baselibrary.R.drawable.iv_bg_gradient_btn) // 渐变背景
                    binding.tvSave.setTextColor(Color.parseColor("#000000")) // 黑色字体
                }
            }
        })
    }

    fun bindGenderClicks() {
        genderViews.forEach { textView ->
            textView.setSafeClickListener { view: View ->
                onGenderClick(view)
            }
        }
    }

    private fun onGenderClick(view: View) {
        selectGender(view)
    }

    fun updateAvatarPendantMargin(show: Boolean) {
        // The unchecked cast assumes ivAvatar sits in a layout with margin params. The 12dp end
        // and bottom margins leave space for the frame drawn in ivVipStroke.
        val layoutParams = binding.ivAvatar.layoutParams as ViewGroup.MarginLayoutParams
        if (show) {
            val margin12dp = UiUtils.dpToPx(this, 12f)
            layoutParams.marginEnd = margin12dp
            layoutParams.bottomMargin = margin12dp
        } else {
            layoutParams.marginEnd = 0
            layoutParams.bottomMargin = 0
        }
        // Reassigning the params makes the view lay out again with the new margins.
        binding.ivAvatar.layoutParams = layoutParams
    }

    fun selectGender(selected: View) {
        // indexOf returns -1 for a view not in genderViews, so every option turns grey and
        // selectedGenderView keeps its old value.
        val index = genderViews.indexOf(selected)
        for (i in genderViews.indices) {
            if (i == index) {
                // Set before getGenderStyle so the style matches the new choice: tapping tvHe
                // (index 1) gives Triple(1, blue stroke, #05B4FF), and the other two get a grey
                // stroke with black text.
                selectedGenderView = genderViews[i]
                val gender = getGenderStyle()
                genderViews[i].setBackgroundResource(gender.second)
                genderViews[i].setTextColor(gender.third)
            } else {
                genderViews[i].setBackgroundResource(R.drawable.shape_gray_stroke_22dp)
                genderViews[i].setTextColor(Color.parseColor("#000000"))
            }
        }
    }

    /**
     * Returns the upload code, background drawable and text color; the gray/black fallback with
     * code 0 covers no selection.
     */
    fun getGenderStyle(): Triple<Int, Int, Int> {
        return when (selectedGenderView) {
            binding.tvShe -> Triple(
                2,
                R.drawable.shape_pink_stroke_22dp,
                Color.parseColor("#FF60AA")
            ) // 粉色
            binding.tvHe -> Triple(
                1,
                R.drawable.shape_blue_stroke_22dp,
                Color.parseColor("#05B4FF")
            )   // 蓝色
            binding.tvThey -> Triple(
                3,
                R.drawable.shape_orange_stroke_22dp,
                Color.parseColor("#FF9F2F")
            ) // 橘色
            else -> Triple(
                0,
                R.drawable.shape_gray_stroke_22dp,
                Color.parseColor("#000000")
            ) // 默认黑色
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result so the picker can handle its own request codes for picking and
        // cropping.
        imagePicker.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvatarChangeEvent(event: AllEvent) {
        // Events with other names, or with a null msg, are ignored.
        if (event.name == "USER_AVATAR_PENDANT_UPDATE") {
            event.msg?.let {
                val gson = Gson()
                // The message is parsed as a generic JSON map. A missing or non-string
                // avatar_pendant_url counts as empty and hides the frame, the same as an empty
                // value in bindUserBean.
                val data = gson.fromJson(it, Map::class.java)
                val avatarUrl = data["avatar_pendant_url"] as? String
                if (TextUtils.isEmpty(avatarUrl)) {
                    binding.ivVipStroke.visibility = View.GONE
                    updateAvatarPendantMargin(false)
                } else {
                    updateAvatarPendantMargin(true)
                    binding.ivVipStroke.visibility = View.VISIBLE
                    Glide.with(this)
                        .load(avatarUrl)
                        .into(binding.ivVipStroke)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so that EventBus stops calling onAvatarChangeEvent once this activity is
        // destroyed.
        EventBus.getDefault().unregister(this)
        imagePicker.releaseReferences()
    }
}
