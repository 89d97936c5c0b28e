/*
 * Lookup table from VersionType ordinal to a case number: Release 1, Beta 2, Debug 3; any other
 * constant maps to 0.
 */
package apm.config;

import com.mm.radar.VersionType;

/**
 * Maps VersionType ordinals to switch case indices.
 */
public final class VersionTypeMap {
  public static final int[] $SwitchMap$com$mm$radar$VersionType = new int[VersionType.values().length];

  static {
    $SwitchMap$com$mm$radar$VersionType[VersionType.Release.ordinal()] = 1;
    $SwitchMap$com$mm$radar$VersionType[VersionType.Beta.ordinal()] = 2;
    $SwitchMap$com$mm$radar$VersionType[VersionType.Debug.ordinal()] = 3;
  }
}
