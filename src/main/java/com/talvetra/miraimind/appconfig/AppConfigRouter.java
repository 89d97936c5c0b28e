/*
 * Defines the contract for routing JSON app config: a router accepts handlers through register,
 * and each handler reports a Type (V1 or V2) and a mark and receives new data or a clear.
 */
package com.talvetra.miraimind.appconfig;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public interface AppConfigRouter {
	void register(@NotNull AppConfigHandler receiver);

	enum Type {
		V1,
		V2;

		private static final EnumEntries<Type> entries;

		static {
			entries = EnumEntriesKt.enumEntries(values());
		}

		@NotNull
		public static EnumEntries<Type> getEntries() {
			return entries;
		}
	}

	interface AppConfigHandler {
		@NotNull
		Type getType();

		@NotNull
		String getMark();

		void onConfig(@NotNull JSONObject data);

		void onConfigCleared();
	}

}
