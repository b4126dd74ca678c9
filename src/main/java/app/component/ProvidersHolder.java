/*
 * Gives access to the DependencyProvider through one getter.
 */
package app.component;

public interface ProvidersHolder {
    DependencyProvider getProviders();
}
