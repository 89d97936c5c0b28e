/*
 * Three no-argument hooks for the implementer's destroy, pause and resume.
 */
package app.ads;

@Deprecated
public interface LifecycleListener {
    void onDestroy();

    void onPause();

    void onResume();
}
