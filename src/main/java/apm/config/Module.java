/*
 * Base class for a startable unit whose subclasses pass BaseLog records to BelteLixManager through
 * report. start is guarded by the started flag and logs an error on a repeat call; stop only
 * clears the flag, so a later start runs onStart again.
 */
package apm.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.device2.LogUtils;
import beltelix.BelteLixManager;

public abstract class Module {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    /**
     * ModuleType
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {
    }

    public boolean started = false;

    public boolean isStarted() {
        return started;
    }

    @Marker
    public abstract int getType();

    public abstract void onStart();

    public final void report(BaseLog log) {
        BelteLixManager.getInstance().add(log);
    }

    public void stop() {
      this.started = false;
    }

    public final void start() {
      if (this.started) {
        LogUtils.error(this.getClass().getSimpleName() + " 已经开启，不要重复开启!!!");
        return;
      }
      // Set before onStart runs, so a start call made from inside onStart is rejected as a repeat.
      this.started = true;
      LogUtils.debug("start kit: " + getType());
      this.onStart();
    }
}
