/*
 * Composable column showing an optional title and an optional phone line.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun UserInfoDataBlock(modifier: Modifier = Modifier,title:String?=null,phone:String?=null,color: Long= androidx.compose.ui.graphics.o1_2.b.a(),
                              hint:String?=null,click:ClickAction?=null,onResult:((String)->Unit)?=null) {
    // Items are laid out vertically, title first and then phone.
    Column (modifier=modifier, horizontalAlignment= androidx.compose.ui.e_2.a.g()) {
        // With a null title no title element is emitted.
        title?.let {
            UserInfoTitle(it)
        }
        // hint, click, onResult and color only reach the phone text, so they have no effect when
        // phone is null.
        phone?.let {
            // The spacer sits inside the phone branch, so no gap appears without a phone.
            Spacer(modifier=Modifier.size(AppDimens.spacing))
            UserInfoTextPhone(
                text = it,
                color=color,
                hint=hint,
                click=click,
                onResult=onResult

            )
        }
    }
}
