// Stand-in for the web-package (FEP) SDK's log module type: which of its modules wrote a log line.
package com.normelix.fep.base;

public enum FepLogModuleType {
    grey,
    config,
    lanvidex
}
