// Stands in for the Kakao SDK's (com.kakao.sdk, not served) log levels, lowest first.
package com.kakao.sdk.common.util

enum class SdkLogLevel(val symbol: String) { V("[V]"), D("[D]"), I("[I]"), W("[W]"), E("[E]") }
