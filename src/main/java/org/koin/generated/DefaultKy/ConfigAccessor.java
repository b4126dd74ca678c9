/*
 * Static accessor that reads InternalConfig.current on each call, so callers see whatever that
 * field holds at the time.
 */
package org.koin.generated.DefaultKy;

public abstract class ConfigAccessor {
    public static InternalConfig getConfig() {
        return InternalConfig.current;
    }
}
