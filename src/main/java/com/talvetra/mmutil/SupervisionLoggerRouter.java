/*
 * Declares one reporting call that takes a category of device data from a fixed set, plus optional
 * string arguments.
 */
package com.talvetra.mmutil;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SupervisionLoggerRouter {
    /**
     * Each constant pairs an action key with an identifier string, both set once in the
     * constructor and read back through final getters.
     */
    public enum SupervisionAct {
        ACT_LOCATION("record.location","14196"),//地理位置
        ACT_CLIP("record.pasteboard","14197"),//剪贴板
        ACT_IMEI("record.imei","14192"),//IMEI
        ACT_MMUID("record.mmuid","14316"),//MMUID
        ACT_MAC("record.mac","14191"),//MAC
        ACT_DEVICEINFO("record.deviceInfo","14198"),//设备信息
        /**
         * Shares its comment with ACT_DEVICEINFO but has a different action key and identifier.
         */
        ACT_DEVICE("record.device","14195"),//设备信息
        ACT_OS("record.os","14194"),//系统信息
        ACT_ANDROID_ID("record.android_id","14209"),//AndroidID
        ACT_OAID("record.oaid","14208");//OAID
        @NotNull
        private final String action;
        @NotNull
        private final String requireId;
        SupervisionAct(String action,String requireId) {
            this.action = action;
            this.requireId = requireId;
        }
        @NotNull
        public final String getAction() {
            return action;
        }
        @NotNull
        public final String getRequireId() {
            return requireId;
        }
    }
    /**
     * The act must be non-null, but args may be null instead of an empty map.
     */
    public void report(@NotNull SupervisionLoggerRouter.SupervisionAct supervisionAct, @Nullable Map<String, String> args);

}
