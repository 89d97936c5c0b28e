/*
 * Empty final class with no members, state or behavior.
 */
package com.talvetra.logic;

public final class TestMenuSyncMarker {}
