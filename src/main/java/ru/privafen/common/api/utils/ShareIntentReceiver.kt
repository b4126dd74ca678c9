/*
 * Receives the broadcast sent after the user picks a target in the system share chooser. It reads
 * the chosen app's package name and two analytics extras, then makes one AnalyticWrapper call
 * picked by the share type string. A missing or unknown type logs nothing.
 */
package ru.privafen.common.api.utils

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import ru.privafen.analytics.api.AnalyticWrapper

class ShareIntentReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Null when the intent is null or no chosen component was attached, so selectedApp is then
        // null as well.
        val chosenComponent: ComponentName? =
            intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)

        // Получаем packageName выбранного приложения
        val selectedApp = chosenComponent?.packageName

        // Positional arguments for the analytics call. What each position means depends on the
        // share type handled below.
        val type: Array<String>? = intent?.extras?.getStringArray("analytics_data")
        val analyticsType = intent?.extras?.getString("send_analytics_share")

        when (analyticsType) {
            "REFERRAL" -> {
                AnalyticWrapper.shareReferralCode(type?.firstOrNull(),selectedApp )

            }
            "STORY" -> {
                type?.let {
                    // STORY needs at least four entries. Entries 1 and 3 become Int or null, so
                    // ["a","5","b","x"] gives 5 and null.
                    if(it.size > 3){
                        AnalyticWrapper.shareStory(it[0], it[1].toIntOrNull(), it[2] ,it[3].toIntOrNull() ,selectedApp )
                    }

                }


            }

            "SINGLE_SELECTION" -> {
                AnalyticWrapper.shareComplex(type?.firstOrNull(),selectedApp )
            }

            "CLASS_ITEM" -> {
                type?.let {
                    // CLASS_ITEM needs at least two entries, and shorter arrays are ignored.
                    if(it.size > 1){
                        AnalyticWrapper.shareClasses(selectedApp, it[0], it[1])
                    }
                }

            }
        }
    }
}
