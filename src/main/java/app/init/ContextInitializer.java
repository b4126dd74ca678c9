/*
 * Contract for parts that run their setup from an Android Context.
 */
package app.init;

import android.content.Context;

public interface ContextInitializer {
    void initialize(Context context);
}
