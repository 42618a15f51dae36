// Stand-in for Firebase components (com.google.firebase.components.Component).
package app.di;

import com.google.firebase.components.ComponentFactory;

/**
 * A registered component: the factory that builds its instance.
 */
public final class ComponentEntry {
    public ComponentFactory factory;
}
