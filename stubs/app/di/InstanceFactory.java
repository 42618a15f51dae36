// Stand-in for Firebase components (com.google.firebase.components.ComponentFactory).
package app.di;

import app.deps.DependencyContainer;

/**
 * Creates a component's instance from its dependencies.
 */
public interface InstanceFactory {
    Object create(DependencyContainer container);
}
