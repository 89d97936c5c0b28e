/*
 * Declares the Retrofit endpoints used by the account, bot-creation, image-generation, profile and
 * creator screens. Each method is a POST to a fixed path. Most send a CommonParam as the body and
 * a few send none. Every reply comes wrapped in ApiResponseEntity around the bean named in its
 * type, or Any where no payload is read. The interface keeps no state; Retrofit builds the
 * implementation, and the request content is whatever the caller puts into CommonParam.
 */
package com.talvetra.miraimind.account.repository

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.account.bean.AiOptimizationBean
import com.talvetra.miraimind.account.bean.ApiDraftListBean
import com.talvetra.miraimind.account.bean.BotCheckBean
import com.talvetra.miraimind.account.bean.CreateCharacterListBean
import com.talvetra.miraimind.account.bean.CreatorInfo
import com.talvetra.miraimind.account.bean.CreatorListInfo
import com.talvetra.miraimind.account.bean.DraftUploadResponse
import com.talvetra.miraimind.account.bean.EditModelListBean
import com.talvetra.miraimind.account.bean.EditPriceBean
import com.talvetra.miraimind.account.bean.EnhanceImageToText
import com.talvetra.miraimind.account.bean.EnhancePriceBean
import com.talvetra.miraimind.account.bean.EnterDetail
import com.talvetra.miraimind.account.bean.FollowBean
import com.talvetra.miraimind.account.bean.GenerateMellaZoBean
import com.talvetra.miraimind.account.bean.GenerateCharacterBean
import com.talvetra.miraimind.account.bean.GenerateImageBean
import com.talvetra.miraimind.account.bean.GenerateIntroBean
import com.talvetra.miraimind.account.bean.GeneratePromptBean
import com.talvetra.miraimind.account.bean.GenerateVoiceBean
import com.talvetra.miraimind.account.bean.GroupChatListBean
import com.talvetra.miraimind.account.bean.GroupEnterPreCheckBean
import com.talvetra.miraimind.account.bean.Image2PromptBean
import com.talvetra.miraimind.account.bean.ImageEditBean
import com.talvetra.miraimind.account.bean.ImageGenerateBean
import com.talvetra.miraimind.account.bean.ImageSelectBean
import com.talvetra.miraimind.account.bean.ImageStyleListBean
import com.talvetra.miraimind.account.bean.MineImageGeneratedBean
import com.talvetra.miraimind.account.bean.PriceBean
import com.talvetra.miraimind.account.bean.PrivateImageList
import com.talvetra.miraimind.account.bean.ProfileCardInfoBean
import com.talvetra.miraimind.account.bean.ProfileCardNameConfigBean
import com.talvetra.miraimind.account.bean.PromptTemplatePageBean
import com.talvetra.miraimind.account.bean.ShareChannelsBean
import com.talvetra.miraimind.account.bean.TalkStyleListResBean
import com.talvetra.miraimind.account.bean.TalkStyleResBean
import com.talvetra.miraimind.account.bean.UserBean
import com.talvetra.miraimind.account.bean.UserBotData
import com.talvetra.miraimind.account.bean.UserScenarioInfo
import com.talvetra.miraimind.account.bean.UserScenarioListBean
import com.talvetra.miraimind.account.bean.VoiceListV2Bean
import com.talvetra.miraimind.account.bean.VoiceResBean
import com.talvetra.miraimind.account.bean.WorldViewListBean
import com.talvetra.miraimind.account.itemModel.QuickInputItemModelDataList

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every method posts to a path under miraimind-server/api/app and suspends, so each must be
 * called from a coroutine.
 */
interface MineApi {
    /**
     * Returns the same AiOptimizationBean as image2String, so both results share one parser.
     */
    @POST("/miraimind-server/api/app/generateImage/aiOptimization")
    suspend fun aiOptimization(@Body commonParam: CommonParam): ApiResponseEntity<AiOptimizationBean>

    /**
     * Blocks a creator. The reply is typed Any, so only the wrapper's status is usable.
     */
    @POST("/miraimind-server/api/app/creator/block")
    suspend fun blockCreator(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Call before editing a bot; the BotCheckBean reply says whether the edit may go ahead.
     */
    @POST("/miraimind-server/api/app/createBot/checkBotEdit")
    suspend fun checkBotEdit(@Body commonParam: CommonParam): ApiResponseEntity<BotCheckBean>

    /**
     * Confirms one custom voice; confirmVoices below is the plural endpoint for several.
     */
    @POST("/miraimind-server/api/app/createBot/customVoice")
    suspend fun confirmVoice(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Plural counterpart of confirmVoice, posting to customVoices; its reply is also untyped.
     */
    @POST("/miraimind-server/api/app/createBot/customVoices")
    suspend fun confirmVoices(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Named create, but posts to characterSetting/save, so it may also overwrite an existing
     * setting.
     */
    @POST("/miraimind-server/api/app/characterSetting/save")
    suspend fun createProfile(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Posts to creator/pelnoRixList and reads a CreatorListInfo, the list type, whereas
     * getCreatorInfo reads a single CreatorInfo.
     */
    @POST("/miraimind-server/api/app/creator/pelnoRixList")
    suspend fun pelnoRixList(@Body commonParam: CommonParam): ApiResponseEntity<CreatorListInfo>

    /**
     * Deletes the draft named in the body; the reply carries no typed data.
     */
    @POST("/miraimind-server/api/app/draft/delete")
    suspend fun deleteApiDraft(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Edit, enhance and plain generation all reply with GenerateImageBean, so one handler can read
     * any of them.
     */
    @POST("/miraimind-server/api/app/generateImage/editGenerate")
    suspend fun editGenerate(@Body commonParam: CommonParam): ApiResponseEntity<GenerateImageBean>

    /**
     * Posts to enhanceImage2Text and returns EnhanceImageToText, a type of its own rather than the
     * AiOptimizationBean read by image2String.
     */
    @POST("/miraimind-server/api/app/generateImage/enhanceImage2Text")
    suspend fun enhanceImageToText(@Body commonParam: CommonParam): ApiResponseEntity<EnhanceImageToText>

    /**
     * Posts to follow/followOne and reads a FollowBean.
     */
    @POST("/miraimind-server/api/app/follow/followOne")
    suspend fun follow(@Body commonParam: CommonParam): ApiResponseEntity<FollowBean>

    /**
     * Shares GeneratePromptBean with generatePrompt; the request body picks the prompt type.
     */
    @POST("/miraimind-server/api/app/createBot/getPromptByType")
    suspend fun generateDrariTia(@Body commonParam: CommonParam): ApiResponseEntity<GeneratePromptBean>

    /**
     * Posts to saveBotInfo, so calling it stores the bot rather than only producing a preview.
     */
    @POST("/miraimind-server/api/app/createBot/saveBotInfo")
    suspend fun generateCharacter(@Body commonParam: CommonParam): ApiResponseEntity<GenerateCharacterBean>

    /**
     * Enhance variant of generation, posting to enhanceImageGenerate.
     */
    @POST("/miraimind-server/api/app/generateImage/enhanceImageGenerate")
    suspend fun generateEnhanceImage(@Body commonParam: CommonParam): ApiResponseEntity<GenerateImageBean>

    /**
     * Plain generation at generateImage/generate.
     */
    @POST("/miraimind-server/api/app/generateImage/generate")
    suspend fun generateImage(@Body commonParam: CommonParam): ApiResponseEntity<GenerateImageBean>

    /**
     * Posts to createBot/getIntroPrompt and reads a GenerateIntroBean.
     */
    @POST("/miraimind-server/api/app/createBot/getIntroPrompt")
    suspend fun generateIntro(@Body commonParam: CommonParam): ApiResponseEntity<GenerateIntroBean>

    /**
     * The path fixes the prompt kind here as the image prompt, unlike getPromptByType.
     */
    @POST("/miraimind-server/api/app/createBot/getImagePrompt")
    suspend fun generatePrompt(@Body commonParam: CommonParam): ApiResponseEntity<GeneratePromptBean>

    /**
     * Posts to createBot/text2Speech and reads the reply as GenerateVoiceBean.
     */
    @POST("/miraimind-server/api/app/createBot/text2Speech")
    suspend fun generateVoiceByText(@Body commonParam: CommonParam): ApiResponseEntity<GenerateVoiceBean>

    /**
     * Reads session/getAllBackgroundImage as a PrivateImageList; saveBackgroundImage is the
     * matching write.
     */
    @POST("/miraimind-server/api/app/session/getAllBackgroundImage")
    suspend fun getAllBackgroundImage(@Body commonParam: CommonParam): ApiResponseEntity<PrivateImageList>

    /**
     * Reads draft/list as ApiDraftListBean.
     */
    @POST("/miraimind-server/api/app/draft/list")
    suspend fun getApiDraftList(@Body commonParam: CommonParam): ApiResponseEntity<ApiDraftListBean>

    /**
     * Reads one creator's info, the single-item form of pelnoRixList's result.
     */
    @POST("/miraimind-server/api/app/creator/creatorInfo")
    suspend fun getCreatorInfo(@Body commonParam: CommonParam): ApiResponseEntity<CreatorInfo>

    /**
     * Fetches the generation threshold, not image data, despite the method name.
     */
    @POST("/miraimind-server/api/app/createBot/generateImageThreshold")
    suspend fun getCurrentAiData(@Body commonParam: CommonParam): ApiResponseEntity<GenerateMellaZoBean>

    /**
     * Lists the image-editing models as EditModelListBean.
     */
    @POST("/miraimind-server/api/app/generateImage/editModelList")
    suspend fun getEditModelList(@Body commonParam: CommonParam): ApiResponseEntity<EditModelListBean>

    /**
     * Edit prices arrive as EditPriceBean, a separate type from the PriceBean used for generation.
     */
    @POST("/miraimind-server/api/app/generateImage/editPrices")
    suspend fun getEditPrice(@Body commonParam: CommonParam): ApiResponseEntity<EditPriceBean>

    /**
     * Enhance prices arrive as EnhancePriceBean, a third price type.
     */
    @POST("/miraimind-server/api/app/generateImage/enhanceImagePrices")
    suspend fun getEnhanceImagePrices(@Body commonParam: CommonParam): ApiResponseEntity<EnhancePriceBean>

    /**
     * Reads the user-created bot count threshold, used to decide whether creation may proceed.
     */
    @POST("/miraimind-server/api/app/createBot/ugcBotNumThreshold")
    suspend fun getEnterDetail(@Body commonParam: CommonParam): ApiResponseEntity<EnterDetail>

    /**
     * Posts to groupchat/groupChatList and reads GroupChatListBean.
     */
    @POST("/miraimind-server/api/app/groupchat/groupChatList")
    suspend fun getGroupInfoList(@Body commonParam: CommonParam): ApiResponseEntity<GroupChatListBean>

    /**
     * Page data for image editing, from editModelInfo, read as ImageEditBean.
     */
    @POST("/miraimind-server/api/app/generateImage/editModelInfo")
    suspend fun getImageEditPageData(@Body commonParam: CommonParam): ApiResponseEntity<ImageEditBean>

    /**
     * Page data for the image generation screen, from generateInfo.
     */
    @POST("/miraimind-server/api/app/generateImage/generateInfo")
    suspend fun getImageGeneratePageData(@Body commonParam: CommonParam): ApiResponseEntity<ImageGenerateBean>

    /**
     * Reads the generated-image list at generateImage/list as MineImageGeneratedBean.
     */
    @POST("/miraimind-server/api/app/generateImage/list")
    suspend fun getImageGeneratedList(@Body commonParam: CommonParam): ApiResponseEntity<MineImageGeneratedBean>

    /**
     * Image styles for bot creation, read as ImageStyleListBean.
     */
    @POST("/miraimind-server/api/app/createBot/imageStyle")
    suspend fun getImageStyle(@Body commonParam: CommonParam): ApiResponseEntity<ImageStyleListBean>

    /**
     * Takes no request body, unlike most calls here; the path alone selects the data.
     */
    @POST("/miraimind-server/api/app/common/nameLengthConfig")
    suspend fun getNameLengthConfig(): ApiResponseEntity<ProfileCardNameConfigBean>

    /**
     * Same PriceBean as pricesByGenerateId; this one is not tied to an earlier generation.
     */
    @POST("/miraimind-server/api/app/generateImage/prices")
    suspend fun getPrice(@Body commonParam: CommonParam): ApiResponseEntity<PriceBean>

    /**
     * Reads one character setting from characterSetting/getOne, the same resource that
     * createProfile saves to.
     */
    @POST("/miraimind-server/api/app/characterSetting/getOne")
    suspend fun getProfileCardInfo(@Body commonParam: CommonParam): ApiResponseEntity<ProfileCardInfoBean>

    /**
     * Despite the name, reads officialLinks; no request body is sent.
     */
    @POST("/miraimind-server/api/app/common/officialLinks")
    suspend fun getShareChannels(): ApiResponseEntity<ShareChannelsBean>

    /**
     * Posts to createBot/talkStyle and reads the style list as TalkStyleListResBean.
     */
    @POST("/miraimind-server/api/app/createBot/talkStyle")
    suspend fun getTalkStyleDetailList(@Body commonParam: CommonParam): ApiResponseEntity<TalkStyleListResBean>

    /**
     * Posts to createBot/talkCateList and reads TalkStyleResBean, a different type from the one
     * getTalkStyleDetailList returns.
     */
    @POST("/miraimind-server/api/app/createBot/talkCateList")
    suspend fun getTalkStyleList(@Body commonParam: CommonParam): ApiResponseEntity<TalkStyleResBean>

    /**
     * Bot templates from createBot/templates, read as CreateCharacterListBean.
     */
    @POST("/miraimind-server/api/app/createBot/templates")
    suspend fun getTemplate(@Body commonParam: CommonParam): ApiResponseEntity<CreateCharacterListBean>

    /**
     * Reads generateImage/getTemplatePage as PromptTemplatePageBean.
     */
    @POST("/miraimind-server/api/app/generateImage/getTemplatePage")
    suspend fun getTemplatePage(@Body commonParam: CommonParam): ApiResponseEntity<PromptTemplatePageBean>

    /**
     * Posts to user/userBotList and reads UserBotData.
     */
    @POST("/miraimind-server/api/app/user/userBotList")
    suspend fun getUserBotList(@Body commonParam: CommonParam): ApiResponseEntity<UserBotData>

    /**
     * Sends no body; the server identifies the user by other means than the parameters here.
     */
    @POST("/miraimind-server/api/app/user/getUserInfo")
    suspend fun getUserInfo(): ApiResponseEntity<UserBean>

    /**
     * The scenario list arrives as UserScenarioListBean, while updateScenarioVisibility returns a
     * single UserScenarioInfo.
     */
    @POST("/miraimind-server/api/app/scenario/userScenarioList")
    suspend fun getUserScenarioList(@Body commonParam: CommonParam): ApiResponseEntity<UserScenarioListBean>

    /**
     * First voice list endpoint, read as VoiceResBean.
     */
    @POST("/miraimind-server/api/app/createBot/voiceList")
    suspend fun getVoiceList(@Body commonParam: CommonParam): ApiResponseEntity<VoiceResBean>

    /**
     * voiceListV2 has its own VoiceListV2Bean, so the two voice lists are parsed as different
     * types.
     */
    @POST("/miraimind-server/api/app/createBot/voiceListV2")
    suspend fun getVoiceListV2(@Body commonParam: CommonParam): ApiResponseEntity<VoiceListV2Bean>

    /**
     * Reads worldview/list as WorldViewListBean.
     */
    @POST("/miraimind-server/api/app/worldview/list")
    suspend fun getWorldViewInfoList(@Body commonParam: CommonParam): ApiResponseEntity<WorldViewListBean>

    /**
     * Sends no body; the reply says whether a group chat may be entered.
     */
    @POST("/miraimind-server/api/app/groupchat/groupChatPreCheck")
    suspend fun groupEnterPreCheck(): ApiResponseEntity<GroupEnterPreCheckBean>

    /**
     * Posts to image2Prompt and reads Image2PromptBean.
     */
    @POST("/miraimind-server/api/app/generateImage/image2Prompt")
    suspend fun image2Prompt(@Body commonParam: CommonParam): ApiResponseEntity<Image2PromptBean>

    /**
     * Posts to image2Tag, yielding tags parsed as AiOptimizationBean rather than a string.
     */
    @POST("/miraimind-server/api/app/generateImage/image2Tag")
    suspend fun image2String(@Body commonParam: CommonParam): ApiResponseEntity<AiOptimizationBean>

    /**
     * Sends no body. The reply is parsed straight into QuickInputItemModelDataList, a type from
     * the item-model package rather than a bean.
     */
    @POST("/miraimind-server/api/app/createBot/longDescQuickGuide")
    suspend fun longDescQuickGuide(): ApiResponseEntity<QuickInputItemModelDataList>

    /**
     * Prices tied to a given earlier generation, so its id must be in the request.
     */
    @POST("/miraimind-server/api/app/generateImage/pricesByGenerateId")
    suspend fun pricesByGenerateId(@Body commonParam: CommonParam): ApiResponseEntity<PriceBean>

    /**
     * Reloads model info as ImageGenerateBean, the same type as the full page data, so the result
     * can replace it.
     */
    @POST("/miraimind-server/api/app/generateImage/modelInfo")
    suspend fun refreshModelBelow(@Body commonParam: CommonParam): ApiResponseEntity<ImageGenerateBean>

    /**
     * Posts to session/saveBackgroundImage; the reply is untyped.
     */
    @POST("/miraimind-server/api/app/session/saveBackgroundImage")
    suspend fun saveBackgroundImage(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Posts to createBot/setImageCount; the reply is untyped.
     */
    @POST("/miraimind-server/api/app/createBot/setImageCount")
    suspend fun setImageCount(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Replies with ImageSelectBean, so the caller can update its selection from the server's
     * answer.
     */
    @POST("/miraimind-server/api/app/session/updatePrivateImage")
    suspend fun updatePrivateImage(@Body commonParam: CommonParam): ApiResponseEntity<ImageSelectBean>

    /**
     * Posts to scenario/updateScenarioVisibility and reads one UserScenarioInfo.
     */
    @POST("/miraimind-server/api/app/scenario/updateScenarioVisibility")
    suspend fun updateScenarioVisibility(@Body commonParam: CommonParam): ApiResponseEntity<UserScenarioInfo>

    /**
     * Returns a DraftUploadResponse, which deleteApiDraft and getApiDraftList can refer back to.
     */
    @POST("/miraimind-server/api/app/draft/upload")
    suspend fun uploadDraft(@Body commonParam: CommonParam): ApiResponseEntity<DraftUploadResponse>

    /**
     * Posted to updateUserInfo; the reply has no typed body, so refetch with getUserInfo to see
     * the new values.
     */
    @POST("/miraimind-server/api/app/user/updateUserInfo")
    suspend fun uploadUserInfo(@Body commonParam: CommonParam): ApiResponseEntity<Any>
}
