/*
 * Each new instance calls ShimmerScreenIdGenerator.initialize in its constructor.
 */
package org.koin.generated.DefaultKy;

public final class ShimmerScreenInitializer {
    public ShimmerScreenInitializer() {
        ShimmerScreenIdGenerator.initialize();
    }
}
