/*
 * ServiceConnection base that adds a public mutable isBound flag, false until something sets it.
 */
package org.koin.generated.DefaultKy;

import android.content.ServiceConnection;

public abstract class BoundServiceConnection implements ServiceConnection {
    public boolean isBound;
}
