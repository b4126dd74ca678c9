/*
 * Exposes the application's entry point as an AppInfo value.
 */
package app.component;

public interface DependencyProvider {
    AppInfo getEntryPoint();
}
