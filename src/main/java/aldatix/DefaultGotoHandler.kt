/*
 * Routing setup that tells the router how to handle jumps: which route handlers exist, which
 * filters run on a request, and how the lifecycle callbacks behave. getInterceptors and
 * getRouteFilters build fresh lists on every call, so this class holds no state between calls. All
 * the other callbacks either do nothing or return a fixed value without reading their arguments. A
 * new page route is only picked up once an instance of it is added to getInterceptors.
 */
package aldatix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.chat.jump.ChatDetailGoto
import app.chat.jump.ChatDetailPageWithBotList
import app.chat.jump.ChatSettingToolGuideGoto
import app.chat.jump.CharacterImagePickerGoto
import app.chat.jump.CreateArtworksRoute
import app.chat.jump.CreateCharacterCardsRoute
import app.chat.jump.CreateCharacterPageRoute
import app.chat.jump.CreateCharacterRoute
import app.chat.jump.CreatorDetailRoute
import app.chat.jump.EditCharacterPageHandler
import app.chat.jump.EulaRoute
import app.chat.jump.GenerateResultPageHandler
import app.chat.jump.GotoInterstitialAdHandler
import app.chat.jump.GroupChatDetailPageHandler
import app.chat.jump.HomeMainPageHandler
import app.chat.jump.ImagePreviewPageHandler
import app.chat.jump.LiveRoomPageHandler
import app.chat.jump.LoginPageHandler
import app.chat.jump.MultiImageGoto
import app.chat.jump.MultiImagePreviewGoto
import app.chat.jump.OpenAppGoto
import app.chat.jump.OpenChatSingleAndCheckStatusGotoImp
import app.chat.jump.OpenUrlGoto
import app.chat.jump.OpenWebHandler
import app.chat.jump.PictureEnhancePageHandler
import app.chat.jump.PictureGenerationPageHandler
import app.chat.jump.PreferencePageRoute
import app.chat.jump.PrivacyPolicyRoute
import app.chat.jump.RewardPreCheckRoute
import app.chat.jump.RoleInfoPreviewRoute
import app.chat.jump.SelectLanguageRoute
import app.chat.jump.SingleValriRiaRoute
import app.chat.jump.TermsRoute
import app.chat.jump.UnlockImageRoute
import app.chat.jump.VoiceRoleHandler
import app.chat.jump.WorldDetailPageHandler
import app.chat.jump.AlbumPageHandler
import app.chat.jump.BotDetailGoto
import app.chat.jump.ChooseVoiceRoute
import app.chat.jump.ChatMemoPageGoto
import app.router.AbstractRouter
import app.router.RouteListener
import app.router.RouteRequest
import app.router.RouteFilter
import router.filter.GotoKeyFilter
import router.filter.ParamFillFilter
import router.filter.UrlValidFilter

/**
 *  用于注册和管理需要拦截处理的跳转请求的拦截器，以及路由过程中的生命周期回调
 */
class DefaultGotoHandler : RouteListener {

    override fun onPageChanged(pageId: String?) {
    }

    /**
     * Returns true unconditionally, whatever the build or runtime setting.
     */
    override fun isDebugMode(): Boolean {
        return true
    }

    override fun onRouteStart(context: Context?, params: MutableMap<String, String>, data: Bundle) {
    }

    /**
     * Returns false for every intent without looking at the context, intent or bundle.
     */
    override fun handleIntent(
        context: Context,
        intent: Intent,
        bundle: Bundle,
    ): Boolean {
        return false
    }

    /**
     * Returns false for every request, so this listener never asks to intercept.
     */
    override fun shouldIntercept(gotoDispatcherParam: RouteRequest): Boolean {
        return false
    }

    /**
     * Reports every goto key as not allowed, without inspecting it.
     */
    override fun isSchemeAllowed(
        gotoKey: String,
    ): Boolean {
        return false
    }

    /**
     * Creates a new list of 40 new router instances on each call, in the order added below, so
     * callers never share handler objects between calls.
     */
    override fun getInterceptors(): MutableList<AbstractRouter> {
        val list = mutableListOf<AbstractRouter>()
        list.add(PrivacyPolicyRoute())
        list.add(TermsRoute())
        list.add(EulaRoute())
        list.add(SingleValriRiaRoute())
        list.add(CreateCharacterRoute())
        list.add(ChatDetailGoto())
        list.add(ChatDetailPageWithBotList())
        list.add(GroupChatDetailPageHandler())
        list.add(CreateCharacterCardsRoute())
        list.add(CreatorDetailRoute())
        list.add(OpenWebHandler())
        list.add(WorldDetailPageHandler())
        list.add(ImagePreviewPageHandler())
        list.add(LoginPageHandler())
        list.add(PreferencePageRoute())
        list.add(OpenAppGoto())
        list.add(OpenUrlGoto())
        list.add(MultiImageGoto())
        list.add(HomeMainPageHandler())
        list.add(BotDetailGoto())
        list.add(RewardPreCheckRoute())
        list.add(ChatSettingToolGuideGoto())
        list.add(LiveRoomPageHandler())
        list.add(PictureGenerationPageHandler())
        list.add(GenerateResultPageHandler())
        list.add(AlbumPageHandler())
        list.add(CharacterImagePickerGoto())
        list.add(CreateArtworksRoute())
        list.add(MultiImagePreviewGoto())
        list.add(SelectLanguageRoute())
        list.add(UnlockImageRoute())
        list.add(PictureEnhancePageHandler())
        list.add(ChooseVoiceRoute())
        list.add(VoiceRoleHandler())
        list.add(GotoInterstitialAdHandler())
        list.add(OpenChatSingleAndCheckStatusGotoImp())
        list.add(ChatMemoPageGoto())
        list.add(CreateCharacterPageRoute())
        list.add(RoleInfoPreviewRoute())
        list.add(EditCharacterPageHandler())
        return list
    }

    /**
     * Returns the same three filters, URL validity, then parameter filling, then goto key, for any
     * request; the request argument is not read.
     */
    override fun getRouteFilters(gotoDispatcherParam: RouteRequest): MutableList<RouteFilter> {
        val filters = mutableListOf<RouteFilter>()
        filters.add(UrlValidFilter())
        filters.add(ParamFillFilter())
        filters.add(GotoKeyFilter())
        return filters
    }


}
