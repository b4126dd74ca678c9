package ru.dalsania.privafen.ui.main.studio_item.pages

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.studios.TrainerType

/**
 * The studio schedule screen opened by ScreenRouter.openStudioClasses: it shows
 * StudioClassesFragment with the arguments taken from the "screen_param" extra.
 */
class StudioClassesScreen : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })

        // A recreated activity keeps the fragment the manager restored.
        if (savedInstanceState != null) return

        // The param is required; opening without it throws.
        val param = intent.getParcelableExtra<StudioClassesScreenParam>("screen_param") ?: error("unknown param")
        val arguments = StudioClassesFragment.createArguments(
            studioId = param.studioId,
            studioLogoUrl = param.studio.logo,
            title = param.title,
            trainerId = param.trainerId,
            date = null,
            isGirlsOnly = param.studio.girlsOnly,
            instructorTypes = ArrayList(param.instructorTypes.filterIsInstance<TrainerType>()),
            displayType = param.studio.displayType,
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, StudioClassesFragment.getInstance(arguments))
            .commit()
    }
}
