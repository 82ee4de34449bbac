package viet.dev.apps.hotgirlhd;

/**
 * A component joined with the app dependency it needs.
 */
public final class CombinedComponent {
    /**
     * Both fields are final and set only at construction.
     */
    public final Object component;
    public final AppDependency dependency;

    public CombinedComponent(Object component, AppDependency dependency) {
        this.component = component;
        this.dependency = dependency;
    }
}
