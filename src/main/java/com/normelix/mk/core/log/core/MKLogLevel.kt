/*
 * Severity of an MK page log event, from INFO up to ERROR.
 */
package com.normelix.mk.core.log.core

/**
 * Levels of MK page log events; the reporter decides by level which are uploaded.
 */
enum class MKLogLevel {
    INFO, WARNING, ERROR
}
