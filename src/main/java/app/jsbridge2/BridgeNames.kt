/*
 * Groups the bridge method names as string constants in nested classes, each keeping its values in
 * a companion object so code can read them as, for example, BridgeNames.StorageNames.getItemName
 * without creating an instance. Because they are const val, the strings are inlined into calling
 * code at compile time, so changing a value means recompiling that code.
 */
package app.jsbridge2

// Names of the methods exposed through the JS bridge, grouped by module.
class BridgeNames {
	/**
	 * In every group the constant's identifier is its string value with Name appended, such as
	 * postEventName for "postEvent".
	 */
	class EventNames {
		companion object {
			const val addEventListenerName = "addEventListener"
			const val postEventName = "postEvent"
			const val removeEventListenerName = "removeEventListener"
		}
	}

	/**
	 * Eight offline cache operations are grouped here, covering update checks, cache clearing and
	 * removal, versioning and offline requests.
	 */
	class OfflineNames {
		companion object {
			const val checkUpdateName = "checkUpdate"
			const val updateName = "update"
			const val clearCacheName = "clearCache"
			const val removeCacheName = "removeCache"
			const val getVersionName = "getVersion"
			const val sendOfflineRequestName = "sendOfflineRequest"
			const val isResourceOfflinedName = "isResourceOfflined"
			const val getOfflineTypeName = "getOfflineType"
		}
	}

	class StateNames {
		companion object {
			const val changeStateName = "changeState"
		}
	}

	class DeviceNames {
		companion object {
			const val loginName = "login"
			const val authDeviceName = "authDevice"
			const val checkDNSStatusName = "checkDNSStatus"
			const val keepScreenAlwaysLightName = "keepScreenAlwaysLight"
			const val disconnectName = "disconnect"
		}
	}

	class StorageNames {
		companion object {
			const val clearItemName = "clearItem"
			const val getItemName = "getItem"
			const val removeItemName = "removeItem"
			const val setItemName = "setItem"
			const val setCoverageDataName = "setCoverageData"
		}
	}

	/**
	 * StateNames and MessageNames each hold exactly one name.
	 */
	class MessageNames {
		companion object {
			const val postMessageName = "postMessage"
		}
	}

	class SystemInfoNames {
		companion object {
			const val getSystemInfoName = "getSystemInfo"
			const val getClientInfoName = "getClientInfo"
			const val getScreenInfoName = "getScreenInfo"
			const val getNetworkTypeName = "getNetworkType"
		}
	}
}
