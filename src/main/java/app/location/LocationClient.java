/*
 * Location entry point, reachable as a shared instance, that forwards each LocationService call to
 * a delegate created on demand. Both start and updateConfig reach initDelegate, which records the
 * config and then either updates the existing delegate or builds and starts a
 * DeviceLocationService. Until a delegate exists, listener, stop and destroy calls do nothing,
 * queued requests find none, and getLocation returns null, so a config must be supplied first.
 */
package app.location;

import androidx.annotation.NonNull;

import com.talvetra.module_thread.task.AbstractJob;
import com.talvetra.module_thread.task.ThreadPoolExecutor2;

import fo.DeviceLocationService;

public final class LocationClient implements LocationService {

    /**
     * Stays null until initDelegate receives a config of type MODE_DEVICE_ONLY; after that
     * initDelegate only updates it and never recreates it.
     */
    public volatile LocationService delegate;
    public volatile LocationConfig config;

    public static class ClientHolder {
        public static LocationClient INSTANCE = new LocationClient();

        public static LocationClient getInstance() {
            return INSTANCE;
        }
    }

    public LocationClient() {

    }

    public static LocationClient getInstance() {
        return ClientHolder.getInstance();
    }

    @Override
    public void start(LocationConfig locationConfig) {
        initDelegate(locationConfig);
    }

    @Override
    public void updateConfig(LocationConfig locationConfig) {
        if (delegate != null) {
            delegate.updateConfig(locationConfig);
        } else {
            initDelegate(locationConfig);
        }
    }

    @Override
    public void addListener(LocationListener processListener) {
        if (processListener == null) {
            return;
        }
        if (delegate != null) {
            delegate.addListener(processListener);
        }
    }

    @Override
    public void removeListener(LocationListener processListener) {
        if (processListener == null) {
            return;
        }
        if (delegate != null) {
            delegate.removeListener(processListener);
        }
    }

    @Override
    public void requestLocation() {
        // The delegate is read inside execute, when the job runs, rather than at submission, so a
        // delegate created in between is still used.
        ThreadPoolExecutor2.submit(new AbstractJob() {
            @Override
            public void execute() {
                if (delegate != null) {
                    delegate.requestLocation();
                }
            }
        }, "startLocation");
    }

    @Override
    public void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    @Override
    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }
    }

    @Override
    public GeoPoint getLocation() {
        return delegate == null ? null : delegate.getLocation();
    }

    public final void initDelegate(@NonNull LocationConfig config) {
        this.config = config;
        if (delegate != null) {
            delegate.updateConfig(config);
        } else {
            // Any other type leaves delegate null, so later calls stay no-ops until a config of
            // that type arrives.
            if (config.getType() == LocationConfig.MODE_DEVICE_ONLY) {
                delegate = new DeviceLocationService();
            }
            if (delegate != null) {
                delegate.start(config);
            }
        }
    }

    public LocationConfig getConfig() {
        return config;
    }
}
