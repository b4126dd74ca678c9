/*
 * Function object that builds a new FactoryProduct on every call.
 */
package org.koin.generated.DefaultKy

object PopupEventFactory : () -> FactoryProduct {
	override fun invoke(): FactoryProduct {
		return FactoryProduct()
	}
}
