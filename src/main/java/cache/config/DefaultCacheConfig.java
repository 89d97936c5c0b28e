/*
 * Fixed settings for a LogSession.ApiEndpoint: always enabled, debug off, a maximum count of 200,
 * a minimum count of 2 and a capacity of 100.
 */
package cache.config;

import app.log3.LogSession;

public class DefaultCacheConfig implements LogSession.ApiEndpoint {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getMaxCount() {
        return 200;
    }

    @Override
    public int getMinCount() {
        return 2;
    }

    @Override
    public int getCapacity() {
        return 100;
    }

	@Override
	public boolean isDebug() {
		return false;
	}
}
