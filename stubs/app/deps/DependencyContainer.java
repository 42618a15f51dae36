// Stand-in for Firebase components (com.google.firebase.components.ComponentContainer).
package app.deps;

/**
 * Looks up a dependency by its type.
 */
public interface DependencyContainer {
    Object get(Class type);
}
