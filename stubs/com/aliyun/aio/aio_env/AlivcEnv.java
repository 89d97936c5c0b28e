// Stands in for the Aliyun media SDK's (com.aliyun.aio, not served) service regions.
package com.aliyun.aio.aio_env;

public final class AlivcEnv {
    public enum GlobalEnv { ENV_DEFAULT, ENV_SEA }

    private AlivcEnv() {
    }
}
