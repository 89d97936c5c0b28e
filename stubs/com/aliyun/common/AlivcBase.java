// Stands in for the Aliyun media SDK's (com.aliyun.common, not served) base: keeps the chosen
// service region.
package com.aliyun.common;

import com.aliyun.aio.aio_env.AlivcEnv;

public final class AlivcBase {
    private static final EnvironmentManager ENVIRONMENT = new EnvironmentManager();

    private AlivcBase() {
    }

    public static EnvironmentManager getEnvironmentManager() {
        return ENVIRONMENT;
    }

    public static final class EnvironmentManager {
        private AlivcEnv.GlobalEnv globalEnvironment = AlivcEnv.GlobalEnv.ENV_DEFAULT;

        public void setGlobalEnvironment(AlivcEnv.GlobalEnv env) {
            globalEnvironment = env;
        }

        public AlivcEnv.GlobalEnv getGlobalEnvironment() {
            return globalEnvironment;
        }
    }
}
