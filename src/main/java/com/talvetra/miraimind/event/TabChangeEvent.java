/*
 * Marker object with no fields; it does not say which tab.
 */
package com.talvetra.miraimind.event;

public final class TabChangeEvent {
   public TabChangeEvent() {
   }
}
