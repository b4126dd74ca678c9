package wrappers

import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.search.LastSearchInfo
import ru.privafen.mobile.network.api.models.search.ScheduleInfo
import ru.privafen.mobile.network.api.models.studios.Studio

/**
 * Every subclass overrides isLoading in its own constructor, so the base parameter's default is
 * never what they store. Because isLoading is a constructor property, it takes part in equals and
 * hashCode. Toggling it therefore yields an unequal item.
 */
sealed class LoadableItem(open var isLoading: Boolean = false) {
    /**
     * Returns a new instance with the flag changed and leaves the receiver unchanged.
     */
    abstract fun withLoading(isLoading: Boolean): LoadableItem

    data class TitleWrapperData(val title: String, val isNeedShowBtn: Boolean = false, override var isLoading: Boolean = false) : LoadableItem() {
        override fun withLoading(isLoading: Boolean): TitleWrapperData {
            return this.copy(isLoading = isLoading)
        }
    }

    data class MoreButtonWrapperData(val moreCount: Int, val studios: List<Studio>, override var isLoading: Boolean = false) : LoadableItem() {
        override fun withLoading(isLoading: Boolean): MoreButtonWrapperData {
            return this.copy(isLoading = isLoading)
        }
    }

    data class StudioItemWrapperData(val studioItem: Studio, override var isLoading: Boolean = false, val isForPopularBlock: Boolean = false) : LoadableItem() {
        // isForPopularBlock keeps its value
        override fun withLoading(isLoading: Boolean): StudioItemWrapperData {
            return StudioItemWrapperData(studioItem, isLoading, isForPopularBlock)
        }
    }

    data class StudioClassTypeWrapperData(val classTypeItem: ClassType, override var isLoading: Boolean = false, val isForPopularBlock: Boolean = false) : LoadableItem() {
        // isForPopularBlock keeps its value
        override fun withLoading(isLoading: Boolean): StudioClassTypeWrapperData {
            return StudioClassTypeWrapperData(classTypeItem, isLoading, isForPopularBlock)
        }
    }

    data class ScheduleClassTypeWrapperData(val classTypeItem: ClassType, override var isLoading: Boolean = false, val isForPopularBlock: Boolean = false) : LoadableItem() {
        // isForPopularBlock keeps its value
        override fun withLoading(isLoading: Boolean): ScheduleClassTypeWrapperData {
            return ScheduleClassTypeWrapperData(classTypeItem, isLoading, isForPopularBlock)
        }
    }

    data class ScheduleInfoWrapperData(val scheduleInfo: ScheduleInfo, override var isLoading: Boolean = false) : LoadableItem() {
        override fun withLoading(isLoading: Boolean): ScheduleInfoWrapperData {
            return this.copy(isLoading = isLoading)
        }
    }

    data class LastSearchWrapperData(val lastSearch: LastSearchInfo, override var isLoading: Boolean = false) : LoadableItem() {
        override fun withLoading(isLoading: Boolean): LastSearchWrapperData {
            return this.copy(isLoading = isLoading)
        }
    }
}
