/*
 * Holds one process-wide setting, the SDK environment, which starts as AUTO.
 */
package com.aliyun.auikits.aiagent;

public class ARTCAICallBase {
    public enum ARTCAICallSDKEnv {
        AUTO,
        CN,
        OVERSEA,
    }

    public static ARTCAICallSDKEnv environment = ARTCAICallSDKEnv.AUTO;

}
