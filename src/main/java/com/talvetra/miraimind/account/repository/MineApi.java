/*
 * Declares the account area's Retrofit endpoints as Kotlin suspend functions, each a POST to a
 * path under /miraimind-server/api/app. Most take a CommonParam that the Retrofit instance's
 * converter writes as the request body, and a few take no body at all. Each call resumes its
 * Continuation with an ApiResponseEntity that wraps a typed payload; where the payload is typed
 * Object, callers get only the wrapper. The interface holds no state, and no call must come before
 * another.
 */
package com.talvetra.miraimind.account.repository;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.miraimind.account.bean.AiOptimizationBean;
import com.talvetra.miraimind.account.bean.ApiDraftListBean;
import com.talvetra.miraimind.account.bean.BotCheckBean;
import com.talvetra.miraimind.account.bean.CreateCharacterListBean;
import com.talvetra.miraimind.account.bean.CreatorInfo;
import com.talvetra.miraimind.account.bean.CreatorListInfo;
import com.talvetra.miraimind.account.bean.DraftUploadResponse;
import com.talvetra.miraimind.account.bean.EditModelListBean;
import com.talvetra.miraimind.account.bean.EditPriceBean;
import com.talvetra.miraimind.account.bean.EnhanceImageToText;
import com.talvetra.miraimind.account.bean.EnhancePriceBean;
import com.talvetra.miraimind.account.bean.EnterDetail;
import com.talvetra.miraimind.account.bean.FollowBean;
import com.talvetra.miraimind.account.bean.GenerateMellaZoBean;
import com.talvetra.miraimind.account.bean.GenerateCharacterBean;
import com.talvetra.miraimind.account.bean.GenerateImageBean;
import com.talvetra.miraimind.account.bean.GenerateIntroBean;
import com.talvetra.miraimind.account.bean.GeneratePromptBean;
import com.talvetra.miraimind.account.bean.GenerateVoiceBean;
import com.talvetra.miraimind.account.bean.GroupChatListBean;
import com.talvetra.miraimind.account.bean.GroupEnterPreCheckBean;
import com.talvetra.miraimind.account.bean.Image2PromptBean;
import com.talvetra.miraimind.account.bean.ImageEditBean;
import com.talvetra.miraimind.account.bean.ImageGenerateBean;
import com.talvetra.miraimind.account.bean.ImageSelectBean;
import com.talvetra.miraimind.account.bean.ImageStyleListBean;
import com.talvetra.miraimind.account.bean.MineImageGeneratedBean;
import com.talvetra.miraimind.account.bean.PriceBean;
import com.talvetra.miraimind.account.bean.PrivateImageList;
import com.talvetra.miraimind.account.bean.ProfileCardInfoBean;
import com.talvetra.miraimind.account.bean.ProfileCardNameConfigBean;
import com.talvetra.miraimind.account.bean.PromptTemplatePageBean;
import com.talvetra.miraimind.account.bean.ShareChannelsBean;
import com.talvetra.miraimind.account.bean.TalkStyleListResBean;
import com.talvetra.miraimind.account.bean.TalkStyleResBean;
import com.talvetra.miraimind.account.bean.UserBean;
import com.talvetra.miraimind.account.bean.UserBotData;
import com.talvetra.miraimind.account.bean.UserScenarioInfo;
import com.talvetra.miraimind.account.bean.UserScenarioListBean;
import com.talvetra.miraimind.account.bean.VoiceListV2Bean;
import com.talvetra.miraimind.account.bean.VoiceResBean;
import com.talvetra.miraimind.account.bean.WorldViewListBean;
import com.talvetra.miraimind.account.itemModel.QuickInputItemModelDataList;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path part the base URL has.
 */
public interface MineApi {
    /**
     * Posts to generateImage/aiOptimization; image2String returns the same AiOptimizationBean
     * payload type.
     */
    @POST("/miraimind-server/api/app/generateImage/aiOptimization")
    @Nullable
    Object aiOptimization(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<AiOptimizationBean>> continuation);

    /**
     * Posts to creator/block; the payload is typed Object, so callers can rely only on the
     * ApiResponseEntity wrapper.
     */
    @POST("/miraimind-server/api/app/creator/block")
    @Nullable
    Object blockCreator(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    /**
     * Posts to createBot/checkBotEdit and yields a BotCheckBean payload.
     */
    @POST("/miraimind-server/api/app/createBot/checkBotEdit")
    @Nullable
    Object checkBotEdit(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<BotCheckBean>> continuation);

    /**
     * Singular customVoice path; confirmVoices below differs only by a trailing s, and both return
     * Object payloads.
     */
    @POST("/miraimind-server/api/app/createBot/customVoice")
    @Nullable
    Object confirmVoice(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    /**
     * Plural customVoices path; keep it apart from confirmVoice when editing, since the two paths
     * differ by one letter.
     */
    @POST("/miraimind-server/api/app/createBot/customVoices")
    @Nullable
    Object confirmVoices(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    /**
     * Posts to characterSetting/save; getProfileCardInfo shares the characterSetting prefix, using
     * getOne.
     */
    @POST("/miraimind-server/api/app/characterSetting/save")
    @Nullable
    Object createProfile(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    /**
     * Yields a CreatorListInfo, a different type from the CreatorInfo that getCreatorInfo returns.
     */
    @POST("/miraimind-server/api/app/creator/pelnoRixList")
    @Nullable
    Object pelnoRixList(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<CreatorListInfo>> continuation);

    /**
     * Posts to draft/delete with an Object payload; getApiDraftList and uploadDraft share the
     * draft prefix.
     */
    @POST("/miraimind-server/api/app/draft/delete")
    @Nullable
    Object deleteApiDraft(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    /**
     * One of three endpoints returning GenerateImageBean, alongside generateEnhanceImage and
     * generateImage, so their results can be handled the same way.
     */
    @POST("/miraimind-server/api/app/generateImage/editGenerate")
    @Nullable
    Object editGenerate(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<GenerateImageBean>> continuation);

    /**
     * Path spells the step as enhanceImage2Text, where the method name uses To.
     */
    @POST("/miraimind-server/api/app/generateImage/enhanceImage2Text")
    @Nullable
    Object enhanceImageToText(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<EnhanceImageToText>> continuation);

    /**
     * Posts to follow/followOne and yields a FollowBean payload.
     */
    @POST("/miraimind-server/api/app/follow/followOne")
    @Nullable
    Object follow(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<FollowBean>> continuation);

    /**
     * Posts to createBot/getPromptByType and shares the GeneratePromptBean payload type with
     * generatePrompt, which uses getImagePrompt.
     */
    @POST("/miraimind-server/api/app/createBot/getPromptByType")
    @Nullable
    Object generateDrariTia(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<GeneratePromptBean>> continuation);

    /**
     * The path is createBot/saveBotInfo, not a generate path, and the payload is
     * GenerateCharacterBean.
     */
    @POST("/miraimind-server/api/app/createBot/saveBotInfo")
    @Nullable
    Object generateCharacter(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<GenerateCharacterBean>> continuation);

    /**
     * Posts to generateImage/enhanceImageGenerate; getEnhanceImagePrices and enhanceImageToText
     * sit under the same generateImage prefix.
     */
    @POST("/miraimind-server/api/app/generateImage/enhanceImageGenerate")
    @Nullable
    Object generateEnhanceImage(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<GenerateImageBean>> continuation);

    /**
     * Posts to generateImage/generate, the shortest path of the generateImage group.
     */
    @POST("/miraimind-server/api/app/generateImage/generate")
    @Nullable
    Object generateImage(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<GenerateImageBean>> continuation);

    /**
     * Posts to createBot/getIntroPrompt and yields a GenerateIntroBean payload.
     */
    @POST("/miraimind-server/api/app/createBot/getIntroPrompt")
    @Nullable
    Object generateIntro(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<GenerateIntroBean>> continuation);

    /**
     * Same GeneratePromptBean payload as generateDrariTia, but a different path,
     * createBot/getImagePrompt.
     */
    @POST("/miraimind-server/api/app/createBot/getImagePrompt")
    @Nullable
    Object generatePrompt(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<GeneratePromptBean>> continuation);

    /**
     * Posts to createBot/text2Speech and yields a GenerateVoiceBean payload.
     */
    @POST("/miraimind-server/api/app/createBot/text2Speech")
    @Nullable
    Object generateVoiceByText(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<GenerateVoiceBean>> continuation);

    /**
     * Yields a PrivateImageList; saveBackgroundImage and updatePrivateImage share the session
     * prefix.
     */
    @POST("/miraimind-server/api/app/session/getAllBackgroundImage")
    @Nullable
    Object getAllBackgroundImage(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<PrivateImageList>> continuation);

    /**
     * Posts to draft/list and yields an ApiDraftListBean payload.
     */
    @POST("/miraimind-server/api/app/draft/list")
    @Nullable
    Object getApiDraftList(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<ApiDraftListBean>> continuation);

    /**
     * Posts to creator/creatorInfo for a single CreatorInfo payload.
     */
    @POST("/miraimind-server/api/app/creator/creatorInfo")
    @Nullable
    Object getCreatorInfo(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<CreatorInfo>> continuation);

    /**
     * The path is createBot/generateImageThreshold, which the method name does not echo; the
     * payload is GenerateMellaZoBean.
     */
    @POST("/miraimind-server/api/app/createBot/generateImageThreshold")
    @Nullable
    Object getCurrentAiData(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<GenerateMellaZoBean>> continuation);

    /**
     * Posts to generateImage/editModelList and yields an EditModelListBean payload.
     */
    @POST("/miraimind-server/api/app/generateImage/editModelList")
    @Nullable
    Object getEditModelList(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<EditModelListBean>> continuation);

    /**
     * Posts to generateImage/editPrices; this is separate from getPrice and getEnhanceImagePrices,
     * each with its own payload type.
     */
    @POST("/miraimind-server/api/app/generateImage/editPrices")
    @Nullable
    Object getEditPrice(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<EditPriceBean>> continuation);

    /**
     * Posts to generateImage/enhanceImagePrices and yields an EnhancePriceBean rather than the
     * PriceBean of getPrice.
     */
    @POST("/miraimind-server/api/app/generateImage/enhanceImagePrices")
    @Nullable
    Object getEnhanceImagePrices(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<EnhancePriceBean>> continuation);

    /**
     * The path is createBot/ugcBotNumThreshold and the payload is EnterDetail.
     */
    @POST("/miraimind-server/api/app/createBot/ugcBotNumThreshold")
    @Nullable
    Object getEnterDetail(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<EnterDetail>> continuation);

    /**
     * Posts to groupchat/groupChatList and yields a GroupChatListBean payload.
     */
    @POST("/miraimind-server/api/app/groupchat/groupChatList")
    @Nullable
    Object getGroupInfoList(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<GroupChatListBean>> continuation);

    /**
     * The path is generateImage/editModelInfo, and the payload is ImageEditBean.
     */
    @POST("/miraimind-server/api/app/generateImage/editModelInfo")
    @Nullable
    Object getImageEditPageData(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<ImageEditBean>> continuation);

    /**
     * Posts to generateImage/generateInfo; refreshModelBelow returns the same ImageGenerateBean
     * type from generateImage/modelInfo.
     */
    @POST("/miraimind-server/api/app/generateImage/generateInfo")
    @Nullable
    Object getImageGeneratePageData(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<ImageGenerateBean>> continuation);

    /**
     * Posts to generateImage/list and yields a MineImageGeneratedBean payload.
     */
    @POST("/miraimind-server/api/app/generateImage/list")
    @Nullable
    Object getImageGeneratedList(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<MineImageGeneratedBean>> continuation);

    /**
     * Posts to createBot/imageStyle and yields an ImageStyleListBean payload.
     */
    @POST("/miraimind-server/api/app/createBot/imageStyle")
    @Nullable
    Object getImageStyle(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<ImageStyleListBean>> continuation);

    @POST("/miraimind-server/api/app/common/nameLengthConfig")
    @Nullable
    Object getNameLengthConfig(@NotNull Continuation<? super ApiResponseEntity<ProfileCardNameConfigBean>> continuation);

    /**
     * Posts to generateImage/prices; pricesByGenerateId returns the same PriceBean type.
     */
    @POST("/miraimind-server/api/app/generateImage/prices")
    @Nullable
    Object getPrice(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<PriceBean>> continuation);

    /**
     * Posts to characterSetting/getOne and yields a ProfileCardInfoBean payload.
     */
    @POST("/miraimind-server/api/app/characterSetting/getOne")
    @Nullable
    Object getProfileCardInfo(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<ProfileCardInfoBean>> continuation);

    /**
     * Takes no body; the path is common/officialLinks and the payload ShareChannelsBean.
     */
    @POST("/miraimind-server/api/app/common/officialLinks")
    @Nullable
    Object getShareChannels(@NotNull Continuation<? super ApiResponseEntity<ShareChannelsBean>> continuation);

    /**
     * The path is createBot/talkStyle with a TalkStyleListResBean payload; note the near-identical
     * bean name used by getTalkStyleList.
     */
    @POST("/miraimind-server/api/app/createBot/talkStyle")
    @Nullable
    Object getTalkStyleDetailList(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<TalkStyleListResBean>> continuation);

    /**
     * The path is createBot/talkCateList with a TalkStyleResBean payload, not the ListRes type
     * despite the List in the method name.
     */
    @POST("/miraimind-server/api/app/createBot/talkCateList")
    @Nullable
    Object getTalkStyleList(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<TalkStyleResBean>> continuation);

    /**
     * Posts to createBot/templates and yields a CreateCharacterListBean, unrelated to
     * getTemplatePage's generateImage path.
     */
    @POST("/miraimind-server/api/app/createBot/templates")
    @Nullable
    Object getTemplate(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<CreateCharacterListBean>> continuation);

    /**
     * Posts to generateImage/getTemplatePage and yields a PromptTemplatePageBean payload.
     */
    @POST("/miraimind-server/api/app/generateImage/getTemplatePage")
    @Nullable
    Object getTemplatePage(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<PromptTemplatePageBean>> continuation);

    /**
     * Posts to user/userBotList and yields a UserBotData payload.
     */
    @POST("/miraimind-server/api/app/user/userBotList")
    @Nullable
    Object getUserBotList(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<UserBotData>> continuation);

    /**
     * Takes no body; Retrofit sends an empty POST and resumes with a UserBean payload.
     */
    @POST("/miraimind-server/api/app/user/getUserInfo")
    @Nullable
    Object getUserInfo(@NotNull Continuation<? super ApiResponseEntity<UserBean>> continuation);

    /**
     * Posts to scenario/userScenarioList and yields a UserScenarioListBean payload.
     */
    @POST("/miraimind-server/api/app/scenario/userScenarioList")
    @Nullable
    Object getUserScenarioList(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<UserScenarioListBean>> continuation);

    /**
     * Posts to createBot/voiceList and yields a VoiceResBean payload.
     */
    @POST("/miraimind-server/api/app/createBot/voiceList")
    @Nullable
    Object getVoiceList(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<VoiceResBean>> continuation);

    /**
     * Posts to createBot/voiceListV2 and yields a VoiceListV2Bean, a different type from
     * getVoiceList's payload.
     */
    @POST("/miraimind-server/api/app/createBot/voiceListV2")
    @Nullable
    Object getVoiceListV2(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<VoiceListV2Bean>> continuation);

    /**
     * Posts to worldview/list and yields a WorldViewListBean payload.
     */
    @POST("/miraimind-server/api/app/worldview/list")
    @Nullable
    Object getWorldViewInfoList(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<WorldViewListBean>> continuation);

    /**
     * Takes no body, so Retrofit sends an empty POST; the payload is GroupEnterPreCheckBean.
     */
    @POST("/miraimind-server/api/app/groupchat/groupChatPreCheck")
    @Nullable
    Object groupEnterPreCheck(@NotNull Continuation<? super ApiResponseEntity<GroupEnterPreCheckBean>> continuation);

    /**
     * Posts to generateImage/image2Prompt and yields an Image2PromptBean payload.
     */
    @POST("/miraimind-server/api/app/generateImage/image2Prompt")
    @Nullable
    Object image2Prompt(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<Image2PromptBean>> continuation);

    /**
     * The path is generateImage/image2Tag, and the payload is AiOptimizationBean, the same type
     * aiOptimization returns.
     */
    @POST("/miraimind-server/api/app/generateImage/image2Tag")
    @Nullable
    Object image2String(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<AiOptimizationBean>> continuation);

    /**
     * Takes no body; the payload type QuickInputItemModelDataList comes from the itemModel
     * package, not from the bean package.
     */
    @POST("/miraimind-server/api/app/createBot/longDescQuickGuide")
    @Nullable
    Object longDescQuickGuide(@NotNull Continuation<? super ApiResponseEntity<QuickInputItemModelDataList>> continuation);

    /**
     * Posts to generateImage/pricesByGenerateId and shares the PriceBean payload type with
     * getPrice.
     */
    @POST("/miraimind-server/api/app/generateImage/pricesByGenerateId")
    @Nullable
    Object pricesByGenerateId(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<PriceBean>> continuation);

    /**
     * The path is generateImage/modelInfo and the payload ImageGenerateBean, shared with
     * getImageGeneratePageData.
     */
    @POST("/miraimind-server/api/app/generateImage/modelInfo")
    @Nullable
    Object refreshModelBelow(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<ImageGenerateBean>> continuation);

    /**
     * Posts to session/saveBackgroundImage; the payload is typed Object.
     */
    @POST("/miraimind-server/api/app/session/saveBackgroundImage")
    @Nullable
    Object saveBackgroundImage(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    /**
     * Posts to createBot/setImageCount; the payload is typed Object.
     */
    @POST("/miraimind-server/api/app/createBot/setImageCount")
    @Nullable
    Object setImageCount(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    /**
     * Posts to session/updatePrivateImage and yields an ImageSelectBean payload.
     */
    @POST("/miraimind-server/api/app/session/updatePrivateImage")
    @Nullable
    Object updatePrivateImage(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<ImageSelectBean>> continuation);

    /**
     * Yields a single UserScenarioInfo, not the UserScenarioListBean that getUserScenarioList
     * returns.
     */
    @POST("/miraimind-server/api/app/scenario/updateScenarioVisibility")
    @Nullable
    Object updateScenarioVisibility(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<UserScenarioInfo>> continuation);

    /**
     * Posts to draft/upload and yields a DraftUploadResponse payload.
     */
    @POST("/miraimind-server/api/app/draft/upload")
    @Nullable
    Object uploadDraft(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<DraftUploadResponse>> continuation);

    /**
     * The path is user/updateUserInfo while the method says upload; the payload is typed Object.
     */
    @POST("/miraimind-server/api/app/user/updateUserInfo")
    @Nullable
    Object uploadUserInfo(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);
}
