/*
 * Fieldless marker class; it carries no theme value, only its type.
 */
package com.talvetra.miraimind.event;

public final class ThemeModeChangedFromServerEvent {
   public ThemeModeChangedFromServerEvent() {
   }
}
