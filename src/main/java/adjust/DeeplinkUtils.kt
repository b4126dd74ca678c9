package adjust

import android.net.Uri
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp

/**
 * Turns an Adjust link (fmadjust://path or https://privafen.go.link/path) into the app's own https
 * link on base_host, so the screens' deep-link parsing sees the path; the query is kept as it is.
 */
object DeeplinkUtils {
    fun convert(link: String): String {
        val uri = Uri.parse(link)
        val path = if (link.startsWith("fmadjust://")) "/" + uri.host.orEmpty() + uri.path.orEmpty() else uri.path.orEmpty()
        return uri.buildUpon()
            .scheme("https")
            .authority(PrivafenApp.context.getString(R.string.base_host))
            .path(path)
            .build()
            .toString()
    }
}
