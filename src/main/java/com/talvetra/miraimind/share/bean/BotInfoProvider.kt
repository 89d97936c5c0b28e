/*
 * Both properties are nullable and writable, so readers must cope with a missing image or name.
 */
package com.talvetra.miraimind.share.bean

/**
 * Exposes the background image and creator name a share card needs beyond its basic share fields.
 */
interface BotInfoProvider {
    var botBgImage: String?

    var creatorName: String?
}
