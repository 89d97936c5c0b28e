/*
 * Supplies the script path constant as the host and a fixed literal string as the IP.
 */
package network.host;

import com.talvetra.mwc.sdk.MWCConstants;

public class DefaultIpConfig implements IpConfig {
    @Override
    public String getHost() {
        return MWCConstants.IScriptConfig.SCRIPT_PATH;
    }

    @Override
    public String getIp() {
        return "0.0.0.0";
    }
}
