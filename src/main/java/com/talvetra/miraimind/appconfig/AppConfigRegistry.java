/*
 * Keeps two process-wide maps from a config mark to its AppConfigHandler, a primary set and a
 * backup set, filled by register and registerBackup and read by dispatch and dispatchBackup.
 * Dispatch finds the handler for a mark and calls onConfig with the JSON data, or onConfigCleared
 * when data is null; an unregistered mark does nothing.
 */
package com.talvetra.miraimind.appconfig;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class AppConfigRegistry {

	public static Set<String> getHandlerMarks() {
		return handlers.keySet();
	}

	public static Set<String> getBackupHandlerMarks() {
		return backupHandlers.keySet();
	}

	public static void dispatch(String mark, @Nullable JSONObject data) {
		Map handlers = AppConfigRegistry.handlers;
		if (!handlers.containsKey(mark)) {
			return;
		}

		AppConfigRouter.AppConfigHandler handler = (AppConfigRouter.AppConfigHandler) handlers
				.get(mark);

		if (handler == null) {
			return;
		}

		// Any exception a handler throws is swallowed, so it never reaches the caller.
		try {
			if (data == null) {
				handler.onConfigCleared();
			} else {
				handler.onConfig(data);
			}
		} catch (Exception ignore) {
		}
	}

	public static void dispatchBackup(String mark, @Nullable JSONObject data) {
		Map backupHandlers = AppConfigRegistry.backupHandlers;
		if (!backupHandlers.containsKey(mark)) {
			return;
		}

		AppConfigRouter.AppConfigHandler handler = (AppConfigRouter.AppConfigHandler) backupHandlers
				.get(mark);

		if (handler == null) {
			return;
		}

		try {
			if (data == null) {
				handler.onConfigCleared();
			} else {
				handler.onConfig(data);
			}
		} catch (Exception ignore) {
		}
	}

	/**
	 * A later handler with the same mark replaces the earlier one; a null mark makes
	 * ConcurrentHashMap throw, which is swallowed, leaving nothing registered.
	 */
	public static void register(AppConfigRouter.AppConfigHandler receiver) {
		try {
			handlers.put(receiver.getMark(), receiver);
		} catch (Exception ignore) {
		}
	}

	public static void registerBackup(AppConfigRouter.AppConfigHandler receiver) {
		try {
			backupHandlers.put(receiver.getMark(), receiver);
		} catch (Exception ignore) {
		}
	}

	/**
	 * ConcurrentHashMap lets registration and dispatch run on different threads without external
	 * locking.
	 */
	public static final Map<String, AppConfigRouter.AppConfigHandler> handlers = new ConcurrentHashMap<>();
	public static final Map<String, AppConfigRouter.AppConfigHandler> backupHandlers = new ConcurrentHashMap<>();
}
