/*
 * Four log level constants, declared in the order debug, info, warning, error.
 */
package com.normelix.fep.base;

public enum FepLogLevel {
    debug,
    info,
    warning,
    error
}
