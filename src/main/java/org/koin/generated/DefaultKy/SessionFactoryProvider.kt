/*
 * A function object that creates a new PdfPageRenderer on every call, with instance as one shared
 * provider.
 */
package org.koin.generated.DefaultKy

class SessionFactoryProvider : Function0<PdfPageRenderer> {
    override fun invoke(): PdfPageRenderer {
        return PdfPageRenderer()
    }

    companion object {
        val instance = SessionFactoryProvider()
    }
}
