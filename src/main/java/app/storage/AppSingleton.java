/*
 * Keeps one shared instance, created when the nested holder class first loads; the public
 * constructor and non-final field still allow others.
 */
package app.storage;

public class AppSingleton {

    public AppSingleton() {
    }

    public static AppSingleton getInstance() {
        return AppSingleton.InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static AppSingleton INSTANCE = new AppSingleton();

        public static AppSingleton getInstance() {
            return INSTANCE;
        }
    }
}
