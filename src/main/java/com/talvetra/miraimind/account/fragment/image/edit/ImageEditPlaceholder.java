/*
 * Declares an empty final class with no fields or methods.
 */
package com.talvetra.miraimind.account.fragment.image.edit;

public final class ImageEditPlaceholder {
}
