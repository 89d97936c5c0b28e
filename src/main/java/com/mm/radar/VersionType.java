/*
 * A plain three-value enum with no fields or methods.
 */
package com.mm.radar;

/**
 * The kind of build the crash and performance reporters are told they run in.
 */
public enum VersionType {
    Debug,
    Beta,
    Release
}
