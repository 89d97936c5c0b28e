/*
 * Describes one image entry. Its order, type and clickGoto are fixed, while both URLs, extension
 * and selected can change after creation.
 */
package com.talvetra.miraimind.account.bean

data class PrivateImage(val order: String,
                        val type: String,
                        var staticUrl: String,
                        var extension: String,
                        var url: String,
                        var selected: Int,
                        val clickGoto: String)
