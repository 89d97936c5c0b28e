/*
 * Six package status constants, in ordinal order from None through Failed.
 */
package com.normelix.fep.feppkg.model;

public enum FepPackageStatus {
    None,
    CheckingUpdate,
    Downloading,
    Installing,
    Ready,
    Failed
}
