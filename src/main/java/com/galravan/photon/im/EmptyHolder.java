/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.galravan.photon.im;

public final class EmptyHolder {
}
