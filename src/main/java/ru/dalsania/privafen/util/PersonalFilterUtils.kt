/*
 * Converts saved personal filters into the state objects of the classes, studios and courses
 * filter screens, maps top-filter data to TopFilterState, and derives display text and flags for
 * users, classes, studios, subscriptions and payment cards. Each public converter packs
 * classTypes, studios and geoPoints into PersonalFilterMappedData and hands it to a private
 * builder. Geo settings survive only when the filter's own cityId equals the city passed in. Class
 * and studio helpers resolve strings through PrivafenApp.context, so that context must be
 * available before they run. The card pickers try PaymentRootBottomDialogContainer.defaultCard
 * first and only then scan the list for a card flagged in its payment info.
 */
package ru.dalsania.privafen.util

import app.ui.common.DateUtils
import ru.privafen.common.api.utils.formatWithNumber
import app.simplefilter.SimpleFilter
import logging.Logger
import org.joda.time.Days
import org.joda.time.LocalDate
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.ClassesFilterState
import ru.dalsania.privafen.data.filter.ClassesFilterStateData
import ru.dalsania.privafen.data.filter.FilterGeo
import ru.dalsania.privafen.data.filter.StudiosFilterState
import ru.dalsania.privafen.data.filter.StudiosFilterStateData
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.courses.filter.CoursesFilterState
import ru.dalsania.privafen.ui.main.courses.filter.AppliedCoursesFilter
import ru.dalsania.privafen.ui.main.courses.filter.CoursesFilterStateData
import ru.dalsania.privafen.ui.main.payment.root.PaymentRootBottomDialogContainer
import ru.dalsania.privafen.ui.main.studios.filter.amenities.AmenityProvider
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.AreaFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.MetroFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.RegionFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.TransportStopFilterOption
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.billing.ClientBillingData
import ru.privafen.mobile.network.api.models.bookings.OverStatusSucces
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ScheduleState
import ru.privafen.mobile.network.api.models.classes.ScheduleStateBooked
import ru.privafen.mobile.network.api.models.classes.ScheduleStateDefault
import ru.privafen.mobile.network.api.models.classes.ScheduleStateNoVacancies
import ru.privafen.mobile.network.api.models.classes.ScheduleStateOver
import ru.privafen.mobile.network.api.models.classes.ScheduleStateWaitingList
import ru.privafen.mobile.network.api.models.classes.Status
import ru.privafen.mobile.network.api.models.features.FitstarsCollaboration
import ru.privafen.mobile.network.api.models.filter.TopFilterData
import ru.privafen.mobile.network.api.models.geo.GeoAddressData
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper
import ru.privafen.mobile.network.api.models.personal_filter.Amenity
import ru.privafen.mobile.network.api.models.personal_filter.GenderAvailability
import ru.privafen.mobile.network.api.models.personal_filter.PersonalFilterItem
import ru.privafen.mobile.network.api.models.personal_filter.PersonalFilterMappedData
import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.mobile.network.api.models.services.subscription.ChangeCardData
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.api.models.studios.TrainerType
import ru.privafen.mobile.network.api.models.user.UserInfo
import schedule.TopFilterState
import app.profile.UserSession
import java.util.Calendar
import java.util.Date

/**
 * The cityId argument is the city being shown. When it differs from the filter's own cityId, the
 * result keeps credits, time, class types, studios, amenities and flags, but all geo lists,
 * coordinates, radius and the ring flag are reset.
 */
internal fun PersonalFilterItem.toClassesFilterState(cityId: Int): ClassesFilterState {
    val mappedData = PersonalFilterMappedData(classTypes, studios, geoPoints)
    return ClassesFilterState(id, name, toClassesFilterStateData(mappedData, cityId))
}

/**
 * Same city rule as the classes converter. The studios state carries category ids but no time,
 * credits or studio selections.
 */
internal fun PersonalFilterItem.toStudiosFilterState(cityId: Int): StudiosFilterState {
    val mappedData = PersonalFilterMappedData(classTypes, studios, geoPoints)
    return StudiosFilterState(id, name, toStudiosFilterStateData(mappedData, cityId))
}

/**
 * Takes no city because the courses state has no geo fields. Only classTypes from the mapped data
 * are used; its studios and geoPoints are ignored.
 */
internal fun PersonalFilterItem.toCoursesFilterState(): CoursesFilterState {
    val mappedData = PersonalFilterMappedData(classTypes, studios, geoPoints)
    return CoursesFilterState(id, name, toCoursesFilterStateData(mappedData))
}

private fun PersonalFilterItem.toClassesFilterStateData(
    mappedData: PersonalFilterMappedData?,
    cityId: Int
): ClassesFilterStateData {

    // Гео-параметры фильтра учитываются только для его собственного города
    val isCurrentCity = this.cityId == cityId

    // The TimeRangeFilter is built only to turn dateTimeFrom and dateTimeTo into start and end
    // values through its getStartMinute and getEndMinute. Those values then fill currentBeginHour
    // and currentEndHour.
    val timeRangeFilter = TopFilterState.TimeRangeFilter(dateTimeFrom, dateTimeTo)

    // Null credit bounds fall back to the ClassesFilter defaults. The four geo lists are one
    // geoPoints list split by typeId into transport stop, metro, area and region groups. A point
    // whose typeId is in none of those id sets is dropped. All four lists are empty when the city
    // differs or mappedData is null. FilterGeo gets coordinates only when both lat and lng are set
    // and the city matches; otherwise type falls back to Custom and radius to 0.
    return ClassesFilterStateData(
        currentBeginHour = timeRangeFilter.getStartMinute(),
        currentEndHour = timeRangeFilter.getEndMinute(),
        currentStartCredits = creditsFrom ?: ClassesFilter.currentStartCredits,
        currentEndCredits = creditsTo ?: ClassesFilter.currentEndCredits,
        selectedClassTypes = mappedData?.classTypes ?: emptyList(),
        selectedBusStop = mappedData?.geoPoints.takeIf { isCurrentCity }
            ?.filter { it.typeId in TransportStopFilterOption.ids } ?: emptyList(),
        selectedMetro = mappedData?.geoPoints.takeIf { isCurrentCity }
            ?.filter { it.typeId in MetroFilterOption.ids } ?: emptyList(),
        selectedArea = mappedData?.geoPoints.takeIf { isCurrentCity }
            ?.filter { it.typeId in AreaFilterOption.ids } ?: emptyList(),
        selectedRegion = mappedData?.geoPoints.takeIf { isCurrentCity }
            ?.filter { it.typeId in RegionFilterOption.ids } ?: emptyList(),
        selectedStudios = mappedData?.studios ?: emptyList(),
        amenities = mutableListOf<Amenity>().also {
            // Amenity entries come from the studios-mode catalogue. Each flag equal to 1 adds the
            // catalogue entry whose type matches, in this fixed order. Any other value, including
            // null, means not selected. If the catalogue has no entry of that type, the flag is
            // skipped without error. Girls-only is handled apart from this list: it forces
            // genderAvailability to FEMALE.
            val amenities = AmenityProvider.getAmenities(FilterModeStudios)
            if (amenityParking == 1)
                amenities.find { it.type == "amenity-parking" }?.let(it::add)
            if (amenityShower == 1)
                amenities.find { it.type == "amenity-shower" }?.let(it::add)
            if (amenityTowel == 1)
                amenities.find { it.type == "amenity-towel" }?.let(it::add)
            if (amenityNoShoesRequired == 1)
                amenities.find { it.type == "no-shoes-required" }?.let(it::add)
            if (amenitySixteensAllowed == 1)
                amenities.find { it.type == "amenity-sixteens-allowed" }?.let(it::add)
            if (amenityFourteensAllowed == 1)
                amenities.find { it.type == "amenity-fourteens-allowed" }?.let(it::add)
            if (amenityWater == 1)
                amenities.find { it.type == "amenity-water" }?.let(it::add)
            if (amenityDogFriendly == 1)
                amenities.find { it.type == "amenity-dog-friendly" }?.let(it::add)
        },
        genderAvailability = if (amenityGirlsOnly == 1) GenderAvailability.FEMALE else genderAvailability,
        isClassesNew = isNew,
        isClassesWithDiscount = isDiscounted,
        isClassesFavorite = isInFavoriteStudios,
        isClassesPremium = isPremium,
        isClassesOnline = isOnline,
        isShowUnavailable = isShowUnavailable,
        isUltra = isUltra,
        filterGeo = FilterGeo(
            latLng = if (lat == null || lng == null || !isCurrentCity) null else LatLng(lat!!, lng!!),
            type = this.takeIf { isCurrentCity }?.geoFilterType ?: FilterGeo.Custom.type,
            radius = this.takeIf { isCurrentCity }?.distance ?: 0,
        ),
        geoInsideRing = this.takeIf { isCurrentCity }?.insideRing ?: false
    )
}

/**
 * Unlike the classes state, a null creditsFrom becomes 0 here, while creditsTo stays null.
 */
private fun PersonalFilterItem.toCoursesFilterStateData(
    mappedData: PersonalFilterMappedData?
): CoursesFilterStateData {
    // Each variant is a new SimpleFilter copied from the AppliedCoursesFilter items with
    // isSelected false. Marking a selection therefore changes only these copies.
    return CoursesFilterStateData(
        currentStartCredits = creditsFrom ?: 0,
        currentEndCredits = creditsTo,
        selectedClassTypes = mappedData?.classTypes ?: emptyList(),
        isClassesFavorite = isInFavoriteStudios,
        intensityVariants = AppliedCoursesFilter.intensityItems.mapTo(mutableListOf()) { item ->
            SimpleFilter(filterType = item.filterType, level = item.level, isSelected = false)
        }.apply {
            // intensity is a comma-separated list of levels. For example, "1, 3" loses its spaces,
            // splits into "1" and "3", and selects every variant whose level is 1 or 3. A null or
            // empty string leaves all variants unselected. Any piece that is not an integer, such
            // as the empty piece after a trailing comma, makes toInt throw NumberFormatException.
            intensity
                ?.takeIf { it.isNotEmpty() }
                ?.replace(" ", "")
                ?.split(",")
                ?.forEach { level ->
                    this.forEach {
                        if (level.toInt() == it.level) {
                            it.isSelected = true
                        }
                    }
                }
        },
        hardVariants = AppliedCoursesFilter.difficultyItems.mapTo(mutableListOf()) { item ->
            SimpleFilter(filterType = item.filterType, level = item.level, isSelected = false)
        }.apply {
            // Same parsing as intensity, applied to difficulty and the hardVariants list, with the
            // same exception on a non-numeric piece.
            difficulty
                ?.takeIf { it.isNotEmpty() }
                ?.replace(" ", "")
                ?.split(",")
                ?.forEach { level ->
                    this.forEach {
                        if (level.toInt() == it.level) {
                            it.isSelected = true
                        }
                    }
                }
        }
    )
}

/**
 * Shares the city rule, geo split, amenity lookup, girls-only override and FilterGeo fallbacks
 * with the classes builder. It also parses categoryIds and has no time, credits or studio fields.
 */
private fun PersonalFilterItem.toStudiosFilterStateData(
    mappedData: PersonalFilterMappedData?,
    cityId: Int
): StudiosFilterStateData {

    // Гео-параметры фильтра учитываются только для его собственного города
    val isCurrentCity = this.cityId == cityId

    // categoryIds such as "2, 5" is split on commas, each piece is stripped of spaces and parsed,
    // giving [2, 5]. A null or empty string gives an empty list, and a non-numeric piece throws
    // NumberFormatException.
    return StudiosFilterStateData(
        categoryIds = this.categoryIds?.takeIf { it.isNotEmpty() }?.split(",")?.map { it.replace(" ", "").toInt() } ?: emptyList(),
        selectedClassTypes = mappedData?.classTypes ?: emptyList(),
        selectedBusStop = mappedData?.geoPoints.takeIf { isCurrentCity }
            ?.filter { it.typeId in TransportStopFilterOption.ids } ?: emptyList(),
        selectedMetro = mappedData?.geoPoints.takeIf { isCurrentCity }
            ?.filter { it.typeId in MetroFilterOption.ids } ?: emptyList(),
        selectedArea = mappedData?.geoPoints.takeIf { isCurrentCity }
            ?.filter { it.typeId in AreaFilterOption.ids } ?: emptyList(),
        selectedRegion = mappedData?.geoPoints.takeIf { isCurrentCity }
            ?.filter { it.typeId in RegionFilterOption.ids } ?: emptyList(),
        amenities = mutableListOf<Amenity>().also {
            val amenities = AmenityProvider.getAmenities(FilterModeStudios)
            if (amenityParking == 1)
                amenities.find { it.type == "amenity-parking" }?.let(it::add)
            if (amenityShower == 1)
                amenities.find { it.type == "amenity-shower" }?.let(it::add)
            if (amenityTowel == 1)
                amenities.find { it.type == "amenity-towel" }?.let(it::add)
            if (amenityNoShoesRequired == 1)
                amenities.find { it.type == "no-shoes-required" }?.let(it::add)
            if (amenitySixteensAllowed == 1)
                amenities.find { it.type == "amenity-sixteens-allowed" }?.let(it::add)
            if (amenityFourteensAllowed == 1)
                amenities.find { it.type == "amenity-fourteens-allowed" }?.let(it::add)
            if (amenityWater == 1)
                amenities.find { it.type == "amenity-water" }?.let(it::add)
            if (amenityDogFriendly == 1)
                amenities.find { it.type == "amenity-dog-friendly" }?.let(it::add)
        },
        genderAvailability = if (amenityGirlsOnly == 1) GenderAvailability.FEMALE else genderAvailability,
        isNew = isNew,
        isUltra = isUltra,
        isFavorite = isInFavoriteStudios,
        isPremium = isPremium,
        isOnline = isOnline,
        isDiscount = isDiscounted,
        filterGeo = FilterGeo(
            latLng = if (lat == null || lng == null || !isCurrentCity) null else LatLng(lat!!, lng!!),
            type = this.takeIf { isCurrentCity }?.geoFilterType ?: FilterGeo.Custom.type,
            radius = this.takeIf { isCurrentCity }?.distance ?: 0,
        ),
        geoInsideRing = this.takeIf { isCurrentCity }?.insideRing ?: false
    )
}

/**
Преобразует данные верхнего фильтра в TopFilterState по его категории
*/
fun TopFilterData.toState(): TopFilterState? = when (category) {
    "class-type" -> TopFilterState.ClassTypeFilter(params?.classTypeId!!)
    "amenity" -> TopFilterState.AmenityFilter(
        params?.amenityShower == 1,
        params?.amenityTowel == 1,
        params?.amenityParking == 1,
        params?.amenityFourTeen == 1,
        params?.amenitySixTeen == 1,
        params?.amenityShoes == 1,
        params?.amenityWater == 1,
        params?.amenityDogFriendly == 1
    )
    "studio" -> TopFilterState.StudioFilter(params?.studioId!!)
    "credits" -> TopFilterState.RangeFilter(
        start = params?.creditsFrom,
        end = params?.creditsTo
    )
    "time" -> TopFilterState.TimeRangeFilter(
        startValue = params?.dateTimeFrom,
        endValue = params?.dateTimeTo
    )
    else -> null
}

internal fun UserInfo.getCityTitle(): String = cityOrDefault.title
internal fun UserInfo.getCityId(): Int = cityOrDefault.id
/**
 * Uses the user's own city when getRawCity returns one; otherwise a new UserSession is created on
 * each read to load the saved city. getCityTitle and getCityId both go through this property.
 */
internal val UserInfo.cityOrDefault: City
    get() = getRawCity() ?: UserSession().getSavedCity()

internal fun UserInfo.formatPhone(): String? = FormatUtils.formatPhone(phone)

/**
 * Gender "N" always yields an empty label. Any other gender shows genderTitle, or an empty string
 * when that is null.
 */
internal fun UserInfo.getGenderLabel(): String = when (gender) {
    "N" -> ""
    else -> genderTitle ?: ""
}

/**
 * Returns two lines: a day label, then the time range from DateUtils.formatTimeRange. The day
 * label is yesterday, today or tomorrow text from resources, or the start date formatted as "d
 * MMMM" for any other day.
 */
internal fun ClassModel.formatClassDateTime(): String {

    // This early return must come before startDayType is read, because that getter parses
    // notNullableStartTime.
    if (startTime == null) return ""

    val date = when (startDayType) {
        // Only the OTHER case reformats the raw start string, so that string must follow the
        // "yyyy-MM-dd HH:mm:ss" pattern.
        ClassModel.StartDayType.OTHER -> DateUtils.reformatDate(
            startTime!!,
            fromFormat = "yyyy-MM-dd HH:mm:ss",
            toFormat = "d MMMM"
        )
        ClassModel.StartDayType.YESTERDAY -> PrivafenApp.context.getString(
            R.string.screen_profile_nearest_bookings_item_yesterday
        )
        ClassModel.StartDayType.TODAY -> PrivafenApp.context.getString(
            R.string.screen_profile_nearest_bookings_item_start_time_today
        )
        ClassModel.StartDayType.TOMORROW -> PrivafenApp.context.getString(
            R.string.screen_profile_nearest_bookings_item_start_time_tomorow
        )
    }

    return "$date\n${DateUtils.formatTimeRange(
        startTime = notNullableStartTime,
        endTime = endTime
    )}"
}

/**
 * Counts calendar days rather than 24-hour spans, because both ends are LocalDate values. A class
 * at 00:30 seen at 23:50 the day before gives 1, which is TOMORROW. A result of -1 is YESTERDAY
 * and 0 is TODAY. Any other difference, such as -2 or 5, is OTHER.
 */
private val ClassModel.startDayType: ClassModel.StartDayType
    get() {
        val startDate = DateUtils.parseDate(notNullableStartTime)
        val nowDateDate = LocalDate.now()
        val startDateDate = LocalDate.fromDateFields(startDate)

        return when (Days.daysBetween(nowDateDate, startDateDate).days) {
            -1 -> ClassModel.StartDayType.YESTERDAY
            0 -> ClassModel.StartDayType.TODAY
            1 -> ClassModel.StartDayType.TOMORROW
            else -> ClassModel.StartDayType.OTHER
        }
    }

/**
 * "N places", with the plural form chosen for the count.
 */
internal fun formatPlaces(count: Int): String = formatWithNumber(R.plurals.place, count)

/**
 * Branches are tested in order, so an existing booking always wins over any status. The
 * waiting-list state needs waitingListAlowed as well as a waiting-list or no-vacancies status.
 */
internal fun ClassModel.buildScheduleState(): ScheduleState {
    val context = PrivafenApp.context
    val booking = booking

    return when {
        // Shows the booking code as the name. An isOver value equal to OverStatusSucces.code gives
        // the over state; any other value counts as booked.
        booking != null -> ScheduleState(
            type = if (booking.isOver == OverStatusSucces.code)
                ScheduleStateOver
            else
                ScheduleStateBooked,
            name = booking.code,
            description = context.getString(R.string.schedule_booking_code)
        )
        (status?.code == Status.CODE_IS_IN_WAITING_LIST
                || status?.code == Status.CODE_NO_VACANCIES) && waitingListAlowed -> ScheduleState(
            name = context.getString(
                R.string.schedule_vacant_count,
                vacanciesCount,
                bookingsLimit ?: 0
            ),
            type = ScheduleStateWaitingList,
            description = formatPlaces(vacanciesCount)
        )
        // Reached only when the waiting-list branch did not apply. The bookings limit must also be
        // null or 0. A no-vacancies class with a positive limit falls through to the default
        // state. Personal classes show the individual label and one place instead of the vacancy
        // count.
        status?.code == Status.CODE_NO_VACANCIES && (bookingsLimit == null || bookingsLimit == 0) -> ScheduleState(
            name = if (isPersonal)
                context.getString(R.string.schedule_individual)
            else
                context.getString(
                    R.string.schedule_vacant_count,
                    vacanciesCount,
                    bookingsLimit ?: 0
                ),
            type = ScheduleStateNoVacancies,
            description = if (isPersonal)
                formatPlaces(1)
            else
                formatPlaces(vacanciesCount)
        )
        else -> ScheduleState(
            name = if (isPersonal)
                context.getString(R.string.schedule_individual)
            else
                context.getString(
                    R.string.schedule_vacant_count,
                    vacanciesCount,
                    bookingsLimit ?: 0
                ),
            type = ScheduleStateDefault,
            description = if (isPersonal)
                formatPlaces(1)
            else
                formatPlaces(vacanciesCount)
        )
    }
}

/**
 * Only the first instructor type decides the label: MASTER gives the master text, any other type
 * gives the trainer text. An empty instructorTypes list makes first() throw
 * NoSuchElementException.
 */
internal fun Studio.getInstructorTypeLabel(): String {
    val context = PrivafenApp.context
    return context.getString(
        if (instructorTypes.first() == TrainerType.MASTER)
            R.string.fragment_about_studio_instructors_type_master
        else
            R.string.fragment_about_studio_instructors_type_trainer
    )
}

/**
 * The class counts as ended when its end time in millis is before the current time. A missing
 * endTime also counts as ended. Exceptions from toMillis are not caught here.
 */
internal fun ClassModel.isEnded(): Boolean {
    return endTime
        ?.let(DateUtils::toMillis)
        ?.let { endDate ->
            val nowDate = Calendar.getInstance().timeInMillis
            if (endDate < nowDate) {
                true
            } else {
                false
            }
        } ?: true
}

/**
 * A null billing object always gives false. Otherwise the subscription is active either by its
 * expiry date or because a recurrent subscription exists.
 */
internal val ClientBillingData?.hasActiveSubscription: Boolean
    get() {
        return this != null && isSubscriptionActive || this != null && haveSubscriptionRecurrent()
    }

/**
 * Active only when expiringAt parses to a moment strictly after now. A parse failure is logged and
 * treated as inactive, and a null expiringAt is also inactive.
 */
internal val ClientBillingData.isSubscriptionActive: Boolean
    get() {
        return expiringAt?.let {
            try {
                DateUtils.parseDate(it).compareTo(Date()) > 0
            } catch (ex: Exception) {
                Logger.logError("error parse subscriptionEndDate = $ex")
                false
            }
        } ?: false
    }

/**
 * Unlike the subscription check, a start time that cannot be parsed counts as upcoming rather than
 * past.
 */
internal fun ClassModel.isUpcoming(): Boolean =
    try {
        DateUtils.parseDate(notNullableStartTime).compareTo(Date()) > 0
    } catch (e: Exception) {
        true
    }

internal fun GeoAddressData.toLatLng(): LatLng = LatLng(lat, lng)

internal fun FitstarsCollaboration.getRecurrentCredits(): Int {
    // Reads the credits of the recurrent service from the session's personal data. Returns -1 when
    // any link in that chain is null.
    return UserSession().getUserDataHelper().getPersonalDataRecurrent()?.service?.credits ?: -1
}

/**
 * If the list contains the shared default card, that card is returned. Otherwise every card with
 * payment info is checked, and the last match wins, because the loop never stops early. For
 * ChangeCardData, isPlus picks the plus-autopayment flag over the plain autopayment flag; any
 * other data, including null, matches isLastUsed. Returns null when nothing matches.
 */
internal fun List<PaymentCardWrapper>.pickAutoPaymentCard(
    data: AbstractPaymentData?
): PaymentCardWrapper? {
    // Matching uses the wrapper's equals against the shared default card, and the first equal
    // element is kept.
    var defaultCard =
        filter { it == PaymentRootBottomDialogContainer.defaultCard }.firstOrNull()

    if (defaultCard == null) {
        forEach {
            if (it.paymentCardInfo != null) {
                if (if (data is ChangeCardData) {
                        if (data.isPlus)
                            it.paymentCardInfo?.isPlusAutopaymentAttached == true
                        else
                            it.paymentCardInfo?.isAutoPaymentAttached == true
                    } else {
                        it.paymentCardInfo?.isLastUsed == true
                    }
                ) {
                    defaultCard = it
                }
            }
        }
    }

    return defaultCard
}

/**
 * Follows the same order as pickAutoPaymentCard, with two differences. ChangeCardData always
 * checks isAutoPaymentAttached, whatever its isPlus value. And a card is always returned, never
 * null.
 */
internal fun List<PaymentCardWrapper>.pickPaymentCard(
    data: AbstractPaymentData?
): PaymentCardWrapper {
    var defaultCard =
        filter { it == PaymentRootBottomDialogContainer.defaultCard }.firstOrNull()

    if (defaultCard == null) {
        forEach {
            if (it.paymentCardInfo != null) {
                if (if (data is ChangeCardData) {
                        it.paymentCardInfo?.isAutoPaymentAttached == true
                    } else {
                        it.paymentCardInfo?.isLastUsed == true
                    }
                ) {
                    defaultCard = it
                }
            }
        }
    }

    // With no default and no flagged card, returns a new-card wrapper without payment info, so
    // callers always receive a card to show.
    return defaultCard ?: PaymentCardWrapper(
        paymentCardInfo = null,
        isNewCard = true
    )
}
