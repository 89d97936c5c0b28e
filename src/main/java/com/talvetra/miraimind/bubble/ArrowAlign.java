/*
 * Three horizontal arrow alignment options; getEntries returns one shared list that is built from
 * values() when the enum class initializes.
 */
package com.talvetra.miraimind.bubble;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ArrowAlign {
   LEFT, CENTER, RIGHT;

   @NotNull
   public static EnumEntries<ArrowAlign> getEntries() {
      return entries;
   }

   ArrowAlign() {
   }

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
