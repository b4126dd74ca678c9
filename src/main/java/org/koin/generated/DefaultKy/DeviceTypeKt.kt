/*
 * Returns "androidTablet" when the sidButtonIsTablet boolean resource is true, otherwise
 * "androidMobile".
 */
package org.koin.generated.DefaultKy

import android.content.Context
import sid.sdk.auth.R

fun getDeviceType(context: Context): String {
   return if (context.resources.getBoolean(R.bool.sidButtonIsTablet))
           "androidTablet"
       else "androidMobile"
}
