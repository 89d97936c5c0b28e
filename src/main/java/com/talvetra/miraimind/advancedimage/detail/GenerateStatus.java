/*
 * Enumerates the three generation states, each paired with a fixed string code from getStatus: "0"
 * generating, "1" success, "2" fail.
 */
package com.talvetra.miraimind.advancedimage.detail;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum GenerateStatus {
	GENERATING("0"),
	SUCCESS("1"),
	FAIL("2");

	GenerateStatus(@NotNull String status) {
		this.status = status;
	}

	@NotNull
	public static EnumEntries<GenerateStatus> getEntries() {
		return entries;
	}

	/**
	 * Built once from values() when the class loads, after the constants exist.
	 */
	private static final EnumEntries<GenerateStatus> entries = EnumEntriesKt.enumEntries(values());

	@NotNull
	private final String status;

	@NotNull
	public final String getStatus() {
		return this.status;
	}
}
