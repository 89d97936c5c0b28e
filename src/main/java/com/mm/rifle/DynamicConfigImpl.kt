/*
 * Supplies the dynamic configuration that every Matrix plugin here is built with: each lookup
 * returns the caller's default. The exceptions are three IO canary boolean switches (main-thread
 * file IO, repeated read and small buffer), which are forced to false.
 */
package com.mm.rifle

import com.tencent.mrs.plugin.IDynamicConfig

object DynamicConfigImpl : IDynamicConfig {
    override fun get(key: String, defaultValue: Int): Int {
        return defaultValue
    }

    override fun get(key: String, defaultValue: Long): Long {
        return defaultValue
    }

    override fun get(key: String, defaultValue: Float): Float {
        return defaultValue
    }

    override fun get(key: String, defaultValue: String?): String? {
        return defaultValue
    }

    override fun get(key: String, defaultValue: Boolean): Boolean {
        // Keys are compared with the enum constants' names, so any other string, including an
        // unknown key, gets defaultValue back unchanged.
        return when {
            key == IDynamicConfig.ExptEnum.clicfg_matrix_io_file_io_main_thread_enable.name -> {
                false
            }
            key == IDynamicConfig.ExptEnum.clicfg_matrix_io_repeated_read_enable.name -> {
                false
            }
            key == IDynamicConfig.ExptEnum.clicfg_matrix_io_small_buffer_enable.name -> {
                false
            }
            else -> defaultValue
        }
    }
}
