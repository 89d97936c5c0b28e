/*
 * Mutable holder for a thread's name, id, formatted state string and a flag. With no equals or
 * hashCode, map keys compare by identity, so two entries for one thread stay separate.
 */
package app.anr;

import app.device2.DeviceInfo2;

public class ThreadInfo {
    public long id;
    public String name;
    public String state;
    public boolean daemon;

    /**
     * The flag comes from the caller, not from the thread itself; the state string is built from
     * priority, state and id.
     */
    public ThreadInfo(Thread thread, boolean daemon) {
        this(thread.getName(), thread.getId(),
                DeviceInfo2.formatThreadInfo(thread.getPriority(),
                        thread.getState().toString(),
                        thread.getId()),
                daemon);
    }

    public ThreadInfo(String name, long id, String state, boolean daemon) {
        this.name = name;
        this.id = id;
        this.state = state;
        this.daemon = daemon;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public boolean isDaemon() {
        return daemon;
    }

    public void setDaemon(boolean daemon) {
        this.daemon = daemon;
    }
}
