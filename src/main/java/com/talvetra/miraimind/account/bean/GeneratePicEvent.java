/*
 * Declares an empty final class whose instances carry no fields.
 */
package com.talvetra.miraimind.account.bean;

public final class GeneratePicEvent {
}
