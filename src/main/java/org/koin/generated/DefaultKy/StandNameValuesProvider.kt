/*
 * Supplies the StandName values through a shared INSTANCE singleton, by passing the enum's class
 * name and its values() array to uo.j0_2.a.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda
import sid.sdk.global.models.StandName

class StandNameValuesProvider : Lambda<Any>(0), Function0<Any> {

   override fun invoke(): Any {
      return uo.j0_2.a("sid.sdk.global.models.StandName", StandName.values())
   }

   companion object {
      @JvmField
      val INSTANCE = StandNameValuesProvider()
   }
}
