/*
 * Sends each config handler to the registry by its type: V1 handlers go through register and V2
 * handlers through registerBackup.
 */
package com.talvetra.miraimind.appconfig

class AppConfigRouterImpl : AppConfigRouter{
    override fun register(handler: AppConfigRouter.AppConfigHandler) {
        when(handler.type){
            AppConfigRouter.Type.V1 -> {
                AppConfigRegistry.register(handler)
            }
            AppConfigRouter.Type.V2 -> {
                AppConfigRegistry.registerBackup(handler)
            }
        }
    }
}
