/*
 * Runs a form for creating or editing a profile: a 3:4 cropped avatar uploaded through
 * AvatarSelectHelper, a name, a gender picked from three cards in a horizontal list, and several
 * optional text fields. init wires the views and registers observers on CreateProfileViewModel. It
 * then asks the view model for the name length limit and for the profile card named by the "id"
 * extra. A card with a name, for a non-empty id, pre-fills the form. The view model's name field
 * carries the avatar URL and its position field the chosen gender, and a true saveSuccess posts
 * CreateProfileSuccessEvent and closes the screen.
 */
package com.talvetra.miraimind.account

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.ItemAdapter
import app.adapter2.CementModel
import app.avatar.AvatarSelectHelper
import app.avatar.SelectCallback
import app.common4.BitmapRotationLoader
import com.bumptech.glide.Glide
import com.dd.base.bean.FullCropBean
import com.dd.base.bean.UploadImageBean
import com.dd.base.event.CreateProfileSuccessEvent
import com.dd.base.im.base.BaseActivity
import com.talvetra.logic.bean.LoginSelectGenderBean
import com.talvetra.miraimind.R
import app.common2.nullToEmpty
import app.binding2.CreateProfileBinding
import org.greenrobot.eventbus.EventBus
import app.account.item.SelectGenderItemModel
import eventhook.ClickHook
import app.util7.ResourceUtils
import app.ui.res.StatusBarUtils
import toast.BaseToast
import app.analytics.ClickThrottle
import app.analytics.KeyboardUtils
import app.ui.res.UiUtils
import account.viewmodel.CreateProfileViewModel
import java.io.File
import java.util.HashMap

/**
 * 创建档案
 *
 * @property imagePicker 头像选择
 * @property items 性别集合
 */
class CreateProfileActivity : BaseActivity<CreateProfileBinding>() {
    companion object {
        /**
         * Key read back by readProfileId; an empty value means the text fields are not pre-filled
         * from the fetched card.
         */
        const val ID_EXTRA = "id"

        /**
         * 启动用户档案创建页面。
         * @param activity 上下文
         * @param id 档案ID，默认为空字符串
         */
        fun start(activity: Context, id: String = "") {
            // The extra is always put, so with the default id the screen reads an empty string
            // rather than null.
            val intent = Intent(activity, CreateProfileActivity::class.java)
            intent.putExtra(ID_EXTRA, id)
            activity.startActivity(intent)
        }
    }

    /**
     * Shows the gender cards; its models are the entries of items.
     */
    private val adapter = ItemAdapter()
    /**
     * One SelectGenderItemModel per gender option, appended by populateGenders; selection state is
     * the select flag of each model's bean.
     */
    private var items = arrayListOf<SelectGenderItemModel>()
    /**
     * Assigned in onViewReady; most handlers use safe calls, but updateOkButton throws through its
     * !! if this is still null.
     */
    private var viewModel: CreateProfileViewModel? = null
    /**
     * Empty for a new profile; sent unchanged as the "id" parameter on save.
     */
    private var profileId = ""
    /**
     * Picker set to crop at 3:4; only the upload result is handled, while crop results and errors
     * are ignored.
     */
    val imagePicker: AvatarSelectHelper = AvatarSelectHelper.create {
        configure {
            aspectX = 3
            aspectY = 4
            hasCrop = true
            from = "CreateProfile"
        }

        setCallback(object : SelectCallback {
            override fun onCropResult(
                corpImageFile: File?,
                imageBean: FullCropBean?,
                ratio: String
            ) = Unit

            // Records the remote URL for saving and shows the local file, decoded with rotation
            // applied, in place of the add button and tip.
            override fun onUploadSuccess(imageBean: UploadImageBean?) {
                if (imageBean?.mImageFile != null) {
                    // The view model's name field holds the avatar URL; the OK handler sends it as
                    // "avatar".
                    viewModel?.name = imageBean.url
                    binding.ivAvatar.visibility = View.VISIBLE
                    binding.ivAvatarAdd.visibility = View.GONE
                    binding.ivChange.visibility = View.VISIBLE
                    binding.tvAvatarTip.visibility = View.GONE
                    binding.ivAvatar.setImageBitmap(
                        BitmapRotationLoader.decodeRotatedBitmap(
                            imageBean.mImageFile!!.absolutePath
                        )
                    )
                }
            }

            override fun onError(errorMsg: String) = Unit
        })
    }

    /**
     * Positions 1, 2 and 3 follow list order, and the click handler relies on this by selecting
     * the bean whose position equals adapter index plus one; none is selected at start.
     */
    private val genderOptions = arrayListOf(
        LoginSelectGenderBean(
            UiUtils.getString(R.string.male), "#05B4FF",
            com.talvetra.vchat.module_login_logic.R.drawable.ic_male_select, com.talvetra.vchat.module_login_logic.R.drawable.ic_male_normal, R.drawable.shape_profile_select_gender_male_select, 1, false
        ),
        LoginSelectGenderBean(
            UiUtils.getString(R.string.female), "#FF60AA",
            com.talvetra.vchat.module_login_logic.R.drawable.ic_female_select, com.talvetra.vchat.module_login_logic.R.drawable.ic_female_normal, R.drawable.shape_profile_select_gender_female_select, 2, false
        ),
        LoginSelectGenderBean(
            UiUtils.getString(R.string.Other), "#FF9F2F",
            com.talvetra.vchat.module_login_logic.R.drawable.ic_other_select, com.talvetra.vchat.module_login_logic.R.drawable.ic_other_normal, R.drawable.shape_profile_select_gender_other_select, 3, false
        )
    )

    override fun createBinding(inflater: LayoutInflater): CreateProfileBinding {
        return CreateProfileBinding.inflate(inflater)
    }

    override fun onViewReady() {
        super.onViewReady()
        viewModel = getActivityViewModel(CreateProfileViewModel::class.java)
    }

    /**
     * readProfileId must come before populateGenders, which fetches the card for profileId;
     * updateOkButton runs last to set the initial disabled look.
     */
    override fun init() {
        readProfileId()
        applyStatusBarMargin()
        setupClickListeners()
        setupGenderList()
        observeViewModel()
        registerKeyboardListener()
        populateGenders()
        addNameTextWatcher()
        updateOkButton()
    }

    /**
     * 清除所有输入框的焦点。
     */
    private fun clearInputFocus() {
        binding.etName.clearFocus()
        binding.etIdentity.clearFocus()
        binding.etRelationship.clearFocus()
        binding.etSecondPerson.clearFocus()
        binding.etAddress.clearFocus()
        binding.etDescription.clearFocus()
    }

    /**
     * 读取传入的档案ID。
     */
    fun readProfileId() {
        // A missing extra becomes an empty string, the same as the default of start.
        profileId = intent.getStringExtra(ID_EXTRA) ?: ""
    }

    /**
     * 将 onActivityResult 回调转交给头像选择器处理
     * @param requestCode 请求代码
     * @param resultCode 执行结果的结果代码。
     * @param data 承载返回的数据。
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        imagePicker.releaseReferences()
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            finish()
        }

        binding.tvOk.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // This guard is kept even though updateOkButton disables the button for an empty name;
            // spaces cannot get here because the name watcher strips them.
            if (binding.etName.text.toString().isEmpty()) {
                BaseToast.show("名字不能为空")
                return@setOnClickListener
            }
            viewModel?.let {
                // Every value is sent as a string: the gender position 2 becomes "2", and
                // untouched optional fields go as empty strings.
                val params = HashMap<String, String>().apply {
                    put("avatar", it.name)
                    put("id", profileId)
                    put("name", binding.etName.text.toString())
                    put("gender", it.position.toString())
                    put("identity", binding.etIdentity.text.toString())
                    put("relation", binding.etRelationship.text.toString())
                    put("callUserName", binding.etSecondPerson.text.toString())
                    put("pronoun", binding.etAddress.text.toString())
                    put("description", binding.etDescription.text.toString())
                }
                viewModel?.createOrSaveProfile(params)
            }
        }

        binding.ivChange.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The change icon and the add button both open the same picker.
            imagePicker.startFromActivity(this)
            clearInputFocus()
        }

        binding.ivAvatarAdd.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            imagePicker.startFromActivity(this)
            clearInputFocus()
        }
    }

    private fun populateGenders() {
        viewModel?.fetchNameLengthConfig()
        genderOptions.forEach { items.add(SelectGenderItemModel(it)) }
        adapter.setModels(items)
        // Runs even for an empty id, so the tip and avatar observer still fires for a new profile.
        viewModel?.fetchProfileCard(profileId)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun observeViewModel() {
        // Only a true value ends the screen; other screens learn of the save through the posted
        // event.
        viewModel?.saveSuccess?.observe(this) {
            if (it) {
                EventBus.getDefault().post(CreateProfileSuccessEvent())
                finish()
            }
        }

        viewModel?.profileCard?.observe(this) {
            binding.tvCreateTip.text =
                String.format(ResourceUtils.getString(R.string.CreateBotTip), it.maxCount)
            Glide.with(this).load(it.avatar).into(binding.ivAvatar)
            // Keeps the existing avatar URL, so saving without a new upload sends it again.
            viewModel?.name = it.avatar
            // Fields are filled only when editing (non-empty id) and the card has a name;
            // otherwise the form stays as typed.
            if (!it.name.isNullOrEmpty() && profileId.isNotEmpty()) {
                binding.etName.setText(Editable.Factory.getInstance().newEditable(it.name))
                binding.etRelationship.setText(Editable.Factory.getInstance().newEditable(it.relation))
                binding.etIdentity.setText(Editable.Factory.getInstance().newEditable(it.identity))
                binding.etSecondPerson.setText(Editable.Factory.getInstance().newEditable(it.callUserName))
                binding.etAddress.setText(Editable.Factory.getInstance().newEditable(it.pronoun))
                binding.etDescription.setText(Editable.Factory.getInstance().newEditable(it.description))
                viewModel?.position = it.gender
                // Marks the option whose position equals the card's gender; a gender of 0 leaves
                // none selected and keeps OK disabled.
                genderOptions.forEach { option -> option.select = option.position == it.gender }
                updateOkButton()
                adapter.notifyDataSetChanged()
            }
        }

        // Replaces any existing filters; a limit of 0 or less falls back to 10 characters, so 0
        // gives 10 and 20 gives 20.
        viewModel?.nameLengthLimit?.observe(this) { nameLength ->
            binding.etName.filters = arrayOf(InputFilter.LengthFilter(if (nameLength <= 0) 10 else nameLength))
        }
    }

    fun addNameTextWatcher() {
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Strips spaces and newlines as they are typed.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 名字中不允许出现空格和换行
                if (!s.toString().contains(" ") && !s.toString().contains("\n")) return
                val filtered = s?.toString()?.replace(" ", "")?.replace("\n", "").nullToEmpty()
                // setText runs this watcher again; the second pass finds nothing to strip and
                // returns, so it does not loop. For example, "a b" becomes "ab" and the cursor
                // moves to 2.
                binding.etName.setText(filtered)
                binding.etName.setSelection(filtered.length)
            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps the OK button in step with every name change, including the stripping
                // above.
                updateOkButton()
            }
        })
    }

    fun setupGenderList() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // No item animator, so the full refresh after a selection redraws without animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        adapter.addEventHook(object :
            ClickHook<SelectGenderItemModel.SelectGenderViewHolder>(SelectGenderItemModel.SelectGenderViewHolder::class.java) {
            override fun getClickViews(viewHolder: SelectGenderItemModel.SelectGenderViewHolder): List<View> {
                return listOf(viewHolder.binding.llRoot)
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onClick(
                view: View, viewHolder: SelectGenderItemModel.SelectGenderViewHolder, i: Int,
                model: CementModel<*>
            ) {
                clearInputFocus()
                // position comes from the clicked bean, while the flags below use the adapter
                // index i, so the two agree only while list order matches positions 1 to 3.
                viewModel?.position = (model as SelectGenderItemModel).bean.position
                // Tapping the second card gives i = 1, so only the bean with position 2 is
                // selected.
                items.forEach { it.bean.select = it.bean.position == i + 1 }
                adapter.notifyDataSetChanged()
                updateOkButton()
            }
        })
    }

    fun applyStatusBarMargin() {
        // Applied only when the title bar has margin params; the top margin moves it below the
        // status bar.
        val params = binding.flTitleBar.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.topMargin = StatusBarUtils.getStatusBarHeight(this)
            binding.flTitleBar.layoutParams = params
        }
    }

    private fun updateOkButton() {
        // Enabled only with a non-empty name and a gender position above 0; otherwise the button
        // is greyed and disabled.
        if (TextUtils.isEmpty(binding.etName.text.toString()) || viewModel?.position!! <= 0) {
            binding.tvOk.setTextColor(Color.parseColor("#33000000"))
            binding.okFl.setBackgroundColor(Color.parseColor("#0d000000"))
            binding.tvOk.isEnabled = false
        } else {
            binding.tvOk.isEnabled = true
            binding.tvOk.setTextColor(Color.parseColor("#000000"))
            binding.okFl.setBackgroundResource(com.example.baselibrary.R.drawable.iv_bg_gradient_btn)
        }
    }

    fun registerKeyboardListener() {
        // Hiding the keyboard also clears focus from all six inputs.
        KeyboardUtils.addKeyboardListener(this) { _, isShow ->
            if (!isShow) {
                clearInputFocus()
            }
        }
    }
}
