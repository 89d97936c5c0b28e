/*
 * Holds the state of the character creation and editing screens and runs MineRepository requests,
 * publishing each result through its own LiveData. Every request goes through launchApi with a
 * success block that posts its result; most also pass a second block that posts true to loading.
 * getBotInfo, getQuickCreateInfo, initData and applyThemes fill themeList, botId and templeId. The
 * gender, style, avatar-prompt and key helpers then read those values and change CreateTheme
 * objects in place. getBotOrTemplateKey may append a "_templeId_" marker and timestamp to the
 * template id, and getTemplateIdTrimmed removes it again.
 */
package account.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.common2.orDefault
import app.gif.ImageUploader
import app.mine.MineRepository
import com.dd.base.bean.UploadImageBean
import com.talvetra.miraimind.account.bean.MellaZoBean
import com.talvetra.miraimind.account.bean.BotCheckBean
import com.talvetra.miraimind.account.bean.CharacterConfig
import com.talvetra.miraimind.account.bean.CreateCharacterListBean
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.account.bean.GenerateMellaZoBean
import com.talvetra.miraimind.account.bean.GenerateCharacterBean
import com.talvetra.miraimind.account.bean.GenerateImageResult
import com.talvetra.miraimind.account.bean.GeneratePromptBean
import com.talvetra.miraimind.account.bean.GenerateVoiceBean
import com.talvetra.miraimind.account.bean.ImageStyleListBean
import com.talvetra.miraimind.account.bean.PersionLabel
import com.talvetra.miraimind.account.bean.ThemeTabBean
import com.talvetra.miraimind.account.itemModel.QuickInputItemModelData
import com.talvetra.miraimind.event.GenerateImageResultEvent
import draft.DraftManager
import im.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class CreateCharactersViewModel : BaseViewModel() {

    /**
     * Attached to every GenerateImageResultEvent sent by onGenerateVoiceResult; it is set from
     * outside and not by the request methods.
     */
    var source: String = ""
    // 模版列表
    val themeList = MutableLiveData<List<CreateTheme>?>()
    val themeTabs = MutableLiveData<List<ThemeTabBean>?>()

    val pairData = MutableLiveData<Pair<String, String>>()

    var prompt = ""
    var generateId = ""

    /**
     * The delegated property gets its own JVM getter name, so it cannot clash with the
     * getRepository() function declared below.
     */
    @get:JvmName("lazyRepository")
    private val repository by lazy {
        // One MineRepository is built on first use and shared by every request in this view model.
        createRepository()
    }

    private fun getRepository() = repository

    private fun createRepository(): MineRepository {
        return MineRepository()
    }

    val voiceResult = MutableLiveData<GenerateVoiceBean>()
    val characterResult = MutableLiveData<GenerateCharacterBean>()
    val mellaZoResult = MutableLiveData<GenerateMellaZoBean>()

    /**
     * 风格选择
     */
    val styleListLive = MutableLiveData<ImageStyleListBean>()

    val loading = MutableLiveData<Boolean>()

    /**
     * 角色列表
     */
    val createListLive = MutableLiveData<CreateCharacterListBean?>()
    val botCheckLive = MutableLiveData<BotCheckBean?>()

    val promptPairLive = MutableLiveData<Pair<GeneratePromptBean, String>?>()
    val labelsLive = MutableLiveData<ArrayList<PersionLabel>?>()
    val resetLive = MutableLiveData<Unit?>()
    val imageResultLive = MutableLiveData<GenerateImageResult?>()
    val promptLive = MutableLiveData<GeneratePromptBean?>()

    /**
     * 模版
     */
    var editTemplate = ""
    var textPrompt = ""
    var drariTiaText = "" //长描述保存内容
    var tagNames = "" //标签保存内容
    var tagText = "" //标签文本
    var warningText: String = "" //模版警告提示

    /**
     * 标签
     */
    val tagLabelsLive = MutableLiveData<ArrayList<PersionLabel>>()

    /**
     * 长描述快捷指南
     */
    val quickInputList = MutableLiveData<List<QuickInputItemModelData>>()

    /**
     * 刷新live
     */
    val refreshLive = MutableLiveData<Unit?>()

    /**
     * 模版id
     */
    var templeId = ""
        private set

    /**
     * 角色id
     */
    var botId: String = ""

    /**
     * 头像提示词
     */
    var imagePrompt = ""

    /**
     * 选中的风格值
     */
    var selectedStyle = ""

    /**
     * 图片转描述
     */
    val imagePromptLive = MutableLiveData<String?>()

    var imageCountLive = MutableLiveData<Int>()

    /** 所有信息页的总字数，发布前与字数上限比较 */
    val totalCharCount = MutableLiveData<Int>()

    var characterConfigLive = MutableLiveData<CharacterConfig?>()

    var imageSource: String = ""


    /**
     * The language is read from characterConfigLive only when the launched block runs, so it uses
     * whatever getBotInfo or getQuickCreateInfo last posted. If nothing was posted, the value
     * passes through orDefault.
     */
    fun generateCharacterNew(List: List<CreateTheme>, botId: String = "", templateId: String = "", source: String) {
        launchApi({
            val language = characterConfigLive.value?.language.orDefault()
            val result = getRepository().generateCharacter(List, botId, templateId, language, source)
            characterResult.postValue(result)
        }, {
            loading.postValue(true)
        })
    }


    /**
     * The repository takes uploadImageGuid before type, which is a different order from this
     * method's parameters.
     */
    fun generateImageAi(type: Int, uploadImageGuid: String, prompt: String, tagNames: String) {
        launchApi({
            val list = getRepository().generatePromptByTags(uploadImageGuid, type, prompt, tagNames)
            promptLive.postValue(list)
        }, {
            loading.postValue(true)
        })
    }


    fun generateVoiceByText(voiceId: String, text: String, voiceModel: String) {
        launchApi({
            val generateVoiceByText = getRepository().generateVoiceByText(voiceId, text, voiceModel)
            voiceResult.postValue(generateVoiceByText)
        }, {
            loading.postValue(true)
        })
    }

    /**
     * The same GenerateImageResult is posted locally and broadcast on the default EventBus, tagged
     * with this view model's source.
     */
    fun onGenerateVoiceResult(result: GenerateImageResult) {
        imageResultLive.postValue(result)
        EventBus.getDefault()
            .post(GenerateImageResultEvent(result, source))
    }

    fun getBotInfo(botid: String) {
        // botId is assigned before the request starts, so getBotOrTemplateKey and checkBotEdit see
        // the new id at once.
        this.botId = botid
        launchApi({
            val list = getRepository().getCreateCharacterList("", botid)
            this.templeId = list.edit?.id ?: ""
            this.warningText = list.edit?.warningText.orEmpty()
            //保存模版tab
            this.themeTabs.postValue(list.edit?.themeTabs)
            //草稿箱内容优先
            var list1 = DraftManager.getThemes(botid)
            // The server themes are used only when DraftManager returns null or an empty list for
            // this bot.
            if (list1.isNullOrEmpty())
                list1 = list.edit?.themes

            themeList.postValue(list1)

            characterConfigLive.postValue(list.edit?.characterConfig)
        }, {
            loading.postValue(true)
        })
    }

    /**
     * 添加头像数据
     */
    fun addAiImages(aiImageList: List<MellaZoBean>) {
        // Changes the avatar theme's list in place and posts nothing, so observers are not
        // notified. If there is no avatar theme, the merged list is built and then dropped.
        val theme = (this.themeList.value)?.firstOrNull {
            it.theme == "avatar"
        }
        val imageList = theme?.aiImageList ?: ArrayList<MellaZoBean>()
        imageList.addAll(aiImageList)
        theme?.aiImageList = imageList
    }


    /**
     * Rebuilds the response bean with null as the eighth constructor argument before posting it.
     * No second block is given, so loading is not posted here.
     */
    fun getCreateListLive(tagList: String) {
        launchApi({
            val result1 = getRepository().getCreateCharacterList(tagList, "")
            createListLive.postValue(
                CreateCharacterListBean(
                    result1.basic,
                    result1.quickCreateBotNum,
                    result1.draftCount,
                    result1.createGuide,
                    result1.createLimit,
                    result1.list,
                    result1.bannerList,
                    null,
                    result1.groupChatNum,
                    result1.worldviewNum

                )
            )
        })

    }


    fun getCurrentAiData(source: String = "") {
        launchApi({
            val result = getRepository().getCurrentAiData(source)
            mellaZoResult.postValue(result)
        }, {
            loading.postValue(true)
        })
    }

    /**
     * 设置图片数量后重新获取ai图片数据
     */
    fun setImageCount(position: Int, source: String = "", onError: (() -> Unit)? = null) {
        // setImageCount must finish before the AI data is fetched again; onError is passed as
        // launchApi's second block.
        launchApi({
            getRepository().setImageCount(position)
            val aiData = getRepository().getCurrentAiData(source)
            mellaZoResult.postValue(aiData)
        }, {
            onError?.invoke()
        })
    }

    /**
     * 同步头像提示词
     */
    fun syncAvatarPrompt(): List<CreateTheme>? {
        // Writes imagePrompt into the avatar theme object and returns that same list, or null if
        // themeList has no value yet.
        val theme = themeList.value?.firstOrNull {
            it.theme == "avatar"
        }
        theme?.imagePrompt = imagePrompt
        return themeList.value
    }

    /**
     * 获取有botId使用botId，否则使用templateid，生成一个key
     */
    fun getBotOrTemplateKey(): Pair<Boolean, String> {
        // Worked example: botId "" and templeId "12" give (false, "12_templeId_" plus the current
        // milliseconds). The result is not stored here, so each call with a bare id makes a new
        // key until applyThemes saves it. An id that already holds the marker is returned
        // unchanged.
        return if (!TextUtils.isEmpty(botId)) {
            //右边是key的值
            Pair(true, botId)
        } else {
            //保证模版生成草稿箱不回显
            if (templeId.contains("_templeId_"))
                Pair(false, templeId)
            else Pair(false, "${templeId}_templeId_${System.currentTimeMillis()}")
        }
    }

    /**
     * 更新最新数据
     */
    fun initData(botId: String, templeId: String, mDatas: List<CreateTheme>) {
        // The ids change at once, but themeList is posted, so themeList.value stays old until the
        // main thread runs the posted update.
        this.themeList.postValue(mDatas)
        this.botId = botId
        this.templeId = templeId
    }

    /**
     * The pair has the form built by getBotOrTemplateKey. When it is present, only the id it names
     * is replaced and the other keeps its current value. setValue updates themeList synchronously,
     * as LiveData requires on the main thread.
     */
    fun applyThemes(pair: Pair<Boolean, String>?, botId: String, templeId: String, mDatas: List<CreateTheme>) {
        pair?.let {
            //第一个Boolean，true：botId，false：templeId
            if (pair.first) {
                this.botId = pair.second
            } else {
                this.templeId = pair.second
            }
        } ?: run {
            this.botId = botId
            this.templeId = templeId
        }
        this.themeList.value = mDatas
    }


    /**
     * 获取性别
     * isfromCreateCharacter 为true代表创建或编辑角色拿表单里的，否则返回空
     */
    fun getGenderValue(isfromCreateCharacter: Boolean): String {
        var genter = ""
        // If there is more than one "gender" theme, the last one wins. A false flag always gives
        // "".
        if (isfromCreateCharacter) {
            themeList.value.orEmpty().forEach {
                if (it.theme.contentEquals("gender")) {
                    genter = it.gender.toString()
                }
            }
        }
        return genter
    }

    /**
     * Worked example: a gender of 0 or null is changed to 3, resetLive fires, and 3 is returned,
     * while a gender of 2 is returned as it is. If there is no gender theme, the method still
     * returns 3 and posts resetLive, but nothing is written.
     */
    fun getGenderThemeValue(): Int {
        val genderTheme = themeList.value?.firstOrNull {
            it.theme == "gender"
        }
        var theme = genderTheme?.gender?.takeIf { it > 0 }
        //没有有效性别时设为3并通知刷新
        if (theme == null) {
            genderTheme?.gender = 3
            resetLive.postValue(Unit)
            theme = 3
        }

        return theme
    }

    /**
     * With the flag set, this reads the form's gender just like getGenderValue. Otherwise it takes
     * the gender of the last selected style item. It returns "" when nothing matches.
     */
    fun getStyleValue(isfromCreateCharacter: Boolean): String {
        var styleId = ""
        if (isfromCreateCharacter) {
            themeList.value.orEmpty().forEach {
                if (it.theme == "gender") {
                    styleId = it.gender.toString()
                }
            }
        } else { //isfromCreateCharacter =false 风格列表里的gender
            styleListLive.value?.list?.forEach {
                if (it.select)
                    styleId = it.gender
            }
        }
        return styleId
    }


    fun postLabels(list: ArrayList<PersionLabel>?) {
        labelsLive.postValue(list)
    }

    fun setTagList(tag: List<PersionLabel>) {
        tagLabelsLive.postValue(ArrayList(tag))
    }

    /**
     * Uses the current botId, which is "" unless getBotInfo, initData or applyThemes has set it.
     */
    fun checkBotEdit() {
        launchApi({
            val result = getRepository().checkBotEdit(botId)
            botCheckLive.postValue(result)
        })
    }

    /**
     * These two take the first selected style, while getStyleValue keeps the last one.
     */
    fun getSelectedStyleId(): String = styleListLive.value?.list?.firstOrNull { it.select }?.styleId.orEmpty()
    fun getSelectedStyleName(): String = styleListLive.value?.list?.firstOrNull { it.select }?.title.orEmpty()


    /**
     * This reverses the key built in getBotOrTemplateKey by taking the part before the first
     * "_templeId_". An id without the marker is returned whole; an empty id returns "".
     */
    fun getTemplateIdTrimmed(): String {
        if (this.templeId.isEmpty()) return ""
        val list = this.templeId.split("_templeId_")
        return list.first()
    }

    /**
     * Unlike getBotInfo, this does not check DraftManager and leaves botId untouched. templeId and
     * warningText are assigned inside the launched block.
     */
    fun getQuickCreateInfo(generateId: String) {
        launchApi({
            val extra = mapOf("quickCreateGenerateId" to generateId)
            val bean = getRepository().getTemplateByExtra(extra)
            this@CreateCharactersViewModel.templeId = bean.quickCreate?.id.orEmpty()
            this@CreateCharactersViewModel.warningText = bean.quickCreate?.warningText.orEmpty()
            this@CreateCharactersViewModel.themeTabs.postValue(bean.quickCreate?.themeTabs)
            this@CreateCharactersViewModel.themeList.postValue(bean.quickCreate?.themes)
            this@CreateCharactersViewModel.characterConfigLive.postValue(bean.quickCreate?.characterConfig)
        }, {
            loading.postValue(true)
        })
    }

    /**
     * Passing false sends "" as the gender, because getGenderValue only reads the form when its
     * flag is true.
     */
    fun getStyleList(withGender: Boolean) {
        launchApi({
            val gender = getGenderValue(withGender)
            val result = getRepository().getImageStyle(gender)
            styleListLive.postValue(result)
        }, {
            loading.postValue(true)
        })
    }

    /**
     * The second block posts null, so observers get an update when the request does not succeed as
     * well.
     */
    fun fetchImage2Prompt(imageUrl: String) {
        launchApi(
            {
                val result = getRepository().image2Prompt(imageUrl)
                imagePromptLive.postValue(result.prompt)
            },
            {
                imagePromptLive.postValue(null)
            }
        )
    }


    /**
     * No second block is passed, so loading is not posted for this request.
     */
    fun getLongDescQuickGuide(){
        launchApi({
            val result =getRepository().longDescQuickGuide()
            quickInputList.postValue(result)
        })
    }
    /**
     * drariTiaType: 对应的ai输入框标记参数
     * map: 当前的提示词
     */
    fun generateDrariTia(drariTiaType: String, map: JSONObject) {
        // Sends the result together with drariTiaType, so a single observer of promptPairLive can
        // tell which input field the prompt belongs to.
        launchApi({
            val result = getRepository().generatePromptByWriter(drariTiaType, map)
            promptPairLive.postValue(Pair(result, drariTiaType))
        }, {
            loading.postValue(true)
        })
    }

    /**
     * 图片URI
     */
    fun uploadLocalImg(path: String?, function: (Boolean, UploadImageBean?) -> Unit) {
        // A null path becomes path.orDefault(). The success callback is switched to
        // Dispatchers.Main, while the second block calls function(false, null) without any
        // dispatcher change.
        launchApi({
            val bean = ImageUploader.uploadImage(path.orDefault())
            withContext(Dispatchers.Main) {
                function.invoke(true, bean)
            }
        }, { e ->
            function.invoke(false, null)
        })

    }

    companion object {
        const val CODE_ZERO = "0"
        const val CODE_ONE = "1"
        const val CODE_TWO = "2"
    }
}
