/*
 * Handles a tap on a class. It first sends a class-choice analytics event and then opens the class
 * item screen in the bottom sheet's child fragment manager. The "is_from_classes" argument of the
 * sheet decides what the event holds. When it is true, the event carries the class, its date,
 * timing and price, and the studio details. Otherwise it carries only the studio id.
 */
package ru.dalsania.privafen.ui.main.class_bookmark

import org.json.JSONObject
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.getCityTitle
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.compose.base.BaseBottomSheetFragment
import ru.privafen.mobile.network.api.models.classes.ClassModel
import app.profile.UserSession
import app.ui.common.DateUtils

internal class ClassClickAction(
    private val model: ClassModel,
    private val item: Any,
    private val bottomDialog: BaseBottomSheetFragment
) : () -> Unit {
    override fun invoke() {
        // If the sheet has no arguments, or the key is absent, this is false and the studios
        // branch is used.
        val isFromClasses = bottomDialog.arguments?.getBoolean("is_from_classes") ?: false

        AnalyticWrapper.trackClassChoice(
            JSONObject().apply {
                put("choice", if (isFromClasses) "classes" else "studios")

                if (isFromClasses) {
                    put("class_id", model.classId)
                    put("class_title", model.classTitle)
                    put("class_type_title", model.classTypeTitle)
                    // A null startTime is passed as an empty string, so the result then depends on
                    // how DateUtils handles unparsable input.
                    put(
                        "class_date",
                        DateUtils.reformatDate(
                            model.startTime ?: "",
                            "yyyy-MM-dd HH:mm:ss",
                            "yyyy-MM-dd"
                        )
                    )
                    put("class_price", model.credit ?: 0)
                    put(
                        "class_start_time",
                        DateUtils.reformatDate(
                            model.startTime ?: "",
                            "yyyy-MM-dd HH:mm:ss",
                            "HH:mm"
                        )
                    )
                    // The duration is in whole minutes, because integer division truncates it. For
                    // example, 10:00 to 11:30 is 5,400,000 ms, and dividing by 60 and then by 1000
                    // gives 90.
                    put(
                        "class_duration",
                        ((DateUtils.parseDateTime(model.notNullableEndTime).time -
                                DateUtils.parseDateTime(
                                    model.notNullableStartTime
                                ).time) / 60 / 1000).toInt()
                    )
                    // The title and id are joined with no space, giving the form "Title(12)".
                    put(
                        "studio_title",
                        model.studioTitle + "(" + model.studioId + ")"
                    )
                    put("studio_id", model.studioId)
                    // The city comes from a new UserSession's user info, not from the class model.
                    put(
                        "studio_city",
                        UserSession().getUserInfo().getCityTitle()
                    )
                } else {
                    put("studio_id", model.studioId)
                }
            }
        )

        // Because item is typed Any, this passes the simple name of its runtime class.
        ScreenRouter.showClassItem(
            bottomDialog.childFragmentManager,
            model,
            item::class.java.simpleName
        )
    }

}
