/*
 * Holds one process-wide ServiceLocator.
 */
package viet.dev.apps.hotgirlhd;

public abstract class ServiceLocator {
    public static ServiceLocator instance;

    /**
     * Creates a DefaultServiceLocator on the first call. Since the field is public, any value
     * assigned to it is returned instead.
     */
    public static ServiceLocator getInstance() {
        if (instance == null) {
            instance = new DefaultServiceLocator();
        }
        return instance;
    }
}
