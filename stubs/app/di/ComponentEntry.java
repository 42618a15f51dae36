// Stand-in for Firebase components (com.google.firebase.components.Component).
package app.di;

/**
 * A registered component: the factory that builds its instance.
 */
public final class ComponentEntry {
    public InstanceFactory factory;
}
