/*
 * Settings for a LogSession.ApiPath that pass the constructor flag to the superclass and stay
 * enabled. They use an interval of 60 * 60 = 3600 seconds and place files in an mmfile folder
 * under the app's internal files directory.
 */
package cache.config;

import java.io.File;

import app.diagnostics.AppContextHolder;
import app.log3.LogSession;

public class MmFileCacheConfig extends LogSession.ApiPath {
	
	public MmFileCacheConfig(boolean imageBaseOn) {
		super(imageBaseOn);
	}
	
	@Override
	public boolean isEnabled() {
		return true;
	}
	
	@Override
	public int getIntervalSeconds() {
		return 60 * 60;
	}
	
	@Override
	public String getDirectory() {
		return AppContextHolder.getContext().getFilesDir() + File.separator + "mmfile";
	}
}
