package org.koin.generated.DefaultKy

import android.content.Context

/**
 * Supplies the application context given to SID.Initializer.initialize.
 */
internal object AppContextSupplier : () -> Context {
    lateinit var context: Context

    override fun invoke(): Context = context
}
