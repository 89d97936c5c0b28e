/*
 * Empty marker class; an instance signals by its type, carrying no data.
 */
package com.talvetra.miraimind.event;

public final class ErrorBorderClearEvent {
   public ErrorBorderClearEvent() {
   }
}
