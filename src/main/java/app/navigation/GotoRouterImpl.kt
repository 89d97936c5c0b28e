/*
 * Bridges the GotoRouter interface to the app's dispatcher, parser and registry. String routes are
 * parsed into parameter maps and route info by GotoParser. Requests are built as RouteRequest
 * objects and checked with canStart. register wraps a RouteHandler in HandlerGotoAction and adds
 * it to the shared GotoRegistry. That wrapper's canHandle first lets the handler launch by itself,
 * and otherwise falls back to an intent that the dispatcher's listener may intercept before
 * startWithIntent runs.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import app.gotoparam.ParamBuilder
import app.router.AbstractRouter
import app.router.RouteBuilderFactory
import app.router.RouteFilter
import app.router.RouteRequest
import com.talvetra.android.router.momo.GotoRouter
import info.torvemex.android.appasm.Bean
import java.util.Collections

@Bean
class GotoRouterImpl: GotoRouter {

    override fun canHandle(gotoDispatcherParam: RouteRequest): Boolean {
        return GotoDispatcher.getInstance()
            .execute(gotoDispatcherParam)
    }

    override fun parse(
        data: String?
    ): GotoRouter.RouteInfo? {
        // The parsed map goes straight into buildGotoInfo, so parse returns whatever route info
        // GotoParser builds from parseParams(data).
        return parseParams(data).let {
            GotoParser.buildGotoInfo(it)
        }
    }

    override fun parseParams(
        data: String?
    ): HashMap<String, String> {

        return GotoParser.parseGotoString(data)
    }

    override fun goBack(
        data: String?
    ) {
        // Only passes data to GotoParser's statistics reporting; this method starts no navigation
        // itself.
        GotoParser.reportStatistic(data)
    }

    override fun open(
        route: String?,
        ctx: Context?
    ): Boolean {

        val request =
            RouteBuilderFactory.create(
                route,
                ctx
            )

        return request.canStart()
    }

    override fun isSupported(
        gotoKey: String
    ): Boolean {

        val listener =
            GotoDispatcher.getInstance()
                .listener

        // Checks short-circuit in order: with no listener every key is supported, otherwise an
        // allowed scheme wins before the registry is consulted.
        return listener == null ||
            listener.isSchemeAllowed(gotoKey) ||
            GotoRegistry.getInstance()
                .isRegistered(gotoKey)
    }

    override fun handle(
        paramBuilder: ParamBuilder
    ): Boolean {

        // Copies every ParamBuilder field into a RouteRequest builder and returns the result of
        // canStart on it.
        return RouteRequest.Builder(
            paramBuilder.route(),
            paramBuilder.context()
        )
            .setTarget(
                paramBuilder.target()
            )
            .setSourceName(
                paramBuilder.sourceName()
            )
            .setCallbackKey(
                paramBuilder.callbackKey()
            )
            .setOrigin(
                paramBuilder.origin()
            )
            .setRequestCode(
                paramBuilder.requestCode()
            )
            .setExtras(
                paramBuilder.extras()
            )
            .setFinishAfter(
                paramBuilder.finishAfter()
            )
            .canStart()
    }

    override fun forward(
        page: String,
        action: String,
        rid: String,
        logid: String,
        extras: Map<Any, Any>
    ) {
        super.forward(
            page,
            action,
            rid,
            logid,
            extras
        )
    }

    override fun register(
        gotoHandler: GotoRouter.RouteHandler
    ) {

        val goto =
            HandlerGotoAction(
                gotoHandler
            )

        // Registers the wrapper as a one-element list with an empty-string second argument, the
        // same call navigate makes for a router passed in directly.
        GotoRegistry.getInstance()
            .registerAll(
                Collections.singletonList<AbstractRouter>(goto),
                ""
            )
    }

    override fun navigate(
        abstractGoto: AbstractRouter
    ) {

        val list =
            Collections.singletonList(
                abstractGoto
            )

        GotoRegistry.getInstance()
            .registerAll(
                list,
                ""
            )
    }

    /**
     * Adapts a RouteHandler to AbstractRouter so it can be stored in GotoRegistry; its route name
     * is the handler key and it declares no filters.
     */
    internal class HandlerGotoAction(
        val handler: GotoRouter.RouteHandler
    ): AbstractRouter() {

        override fun getRouteName(): String {
            return handler.key()
        }

        override fun getFilters(): List<RouteFilter>? {
            return null
        }

        override fun canHandle(
            gotoDispatcherParam: RouteRequest
        ): Boolean {

            val ctx =
                gotoDispatcherParam.context

            // Route info is rebuilt from the request's extra params, giving the handler the same
            // GotoParser-built shape that parse returns.
            val info =
                GotoParser.buildGotoInfo(
                    gotoDispatcherParam.extraParams
                )

            /*
             * priority launch
             */

            if (
                handler.launch(
                    ctx,
                    info
                )
            ) {
                return true
            }

            /*
             * fallback
             */

            var bundle =
                handler.toBundle(
                    info
                )

            // Without an intent the fallback has nothing to start, so canHandle ends by returning
            // false.
            val intent =
                handler.toIntent(
                    gotoDispatcherParam.context
                )

            if (intent != null) {

                // An empty Bundle makes sure the listener and startWithIntent always receive a
                // non-null bundle.
                if (bundle == null) {
                    bundle = Bundle()
                }

                val listener =
                    GotoDispatcher.getInstance()
                        .listener

                if (listener != null) {

                    // When the listener reports that it handled the intent, canHandle returns
                    // false and startWithIntent is skipped.
                    if (
                        listener.handleIntent(
                            gotoDispatcherParam.context,
                            intent,
                            bundle
                        )
                    ) {
                        return false
                    }
                }

                startWithIntent(
                    gotoDispatcherParam,
                    bundle,
                    intent
                )

                return true
            }

            return false
        }
    }
}
