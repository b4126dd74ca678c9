package actions

import ru.privafen.mobile.network.api.models.classes.ClassModel

/**
 * Asks for more sessions of a grouped class: (anchor date, group id, studio id, reply), where the
 * reply gets (group id, sessions or null on failure, whether more remain).
 */
typealias LoadMoreAction = (String?, Long, Int, (Long, List<ClassModel>?, Boolean) -> Unit) -> Unit
