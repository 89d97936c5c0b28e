/*
 * Three arrow direction options with AUTO first; getEntries hands back one entries list created
 * from values() during class initialization.
 */
package com.talvetra.miraimind.bubble;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ArrowDirection {
   AUTO, UP, DOWN;

   @NotNull
   public static EnumEntries<ArrowDirection> getEntries() {
      return entries;
   }

   ArrowDirection() {
   }

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
