package config

import android.content.pm.ApplicationInfo
import ru.dalsania.privafen.di.PrivafenApp

object AppConfig {
    /**
     * Analytics events are sent only from non-debuggable builds.
     */
    fun isAnalyticsEnabled(): Boolean =
        PrivafenApp.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0
}
