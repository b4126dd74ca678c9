package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.w_2
import ru.privafen.mobile.network.models.ScheduleSort

/**
 * Holds no state besides the shared HttpClient. Every method builds its own request builder, so
 * calls share no per-request state and can run concurrently on one instance.
 */
public class RefereceBoookApi(private val httpClient: HttpClient) {
  /**
   * Найти расписание сгруппированное по Тренировке (GROUP BY CLASS)
   * @param dateFrom Y-m-d
   * @param dateTo Y-m-d
   * @param include Проверьте, что PARAM & include class в списке;
   * Возможные значения [studioTimes, class];
   * Дополнительные данные для сущности <b>class</b> можно получить в параметре fields;
   * @param fields Пример: fields[class]= alias,*,name
   * @param page Текущая страница
   * @param perPage Количество записей на странице
   * @param categoryIds Фильтр по идентификаторам категорий тренировок
   * @param creditsFrom  Фильтр по минимальному порогу стоимости в дневных пропусках
   * @param creditsTo  Фильтр по максимальному порогу стоимости в дневных пропусках
   * @param search Фильтр, по которому должно начинаться название тренировки или направление
   * @param classTypes Фильтр по идентификаторам типов тренировок
   * @param metroStations Фильтр по станциям метро
   * @param shower Фильтр по признаку наличии душа
   * @param towel Фильтр по признаку наличии полотенца
   * @param water Фильтр по признаку наличии питьевой воды
   * @param parking Фильтр по признаку наличии парковки
   * @param shoes Фильтр по признаку наличии раздевалки для обуви
   * @param fourteens Фильтр по признаку наличии пятнашки
   * @param sixteens Фильтр по признаку наличии шестнашки
   * @param dogFriendly Фильтр по признаку Pet Friendly
   * @param cafe Фильтр по признаку наличии кафе
   * @param genderAvailability Фильтр по признаку ограничении по полу
   * @param online Фильтр тренировок, которые доступны в онлайн формате
   * @param showUnavailable Флаг отображения тренировок на паузе
   * @param isDiscounted Флаг отображения акционных тренировок
   * @param isNew Флаг отображения новых тренировок
   * @param isInFavorite Флаг поиска только в избранных тренировках
   * @param isPremium Флаг отображения тренировок с премиум условиями
   * @param isUltra Флаг отображения тренировок с ультра условиями
   * @param distance Фильтр по максимальному расстоянию (в метрах) до центра
   * @param lat Широта центра для подбора студий в радиусе от указанного
   * @param lng Долгота центра для подбора студий в радиусе от указанного
   * @param instructorsIds Фильтр по идентификаторам инструкторов, ведущих тренировку
   * @param classIds Фильтр по идентификаторам тренировок
   * @param sort Поле для сортировки выдачи
   */
  public suspend fun getScheduleGroupedByClass(
    include: String,
    fields: String,
    dateFrom: String,
    dateTo: String,
    cityId: Int,
    perPage: Int,
    page: Int,
    categoryIds: String,
    classTypes: String,
    metroStations: String,
    studioIds: String,
    search: String,
    creditsFrom: Int?,
    creditsTo: Int?,
    shower: Int?,
    towel: Int?,
    water: Int?,
    parking: Int?,
    shoes: Int?,
    fourteens: Int?,
    sixteens: Int?,
    dogFriendly: Int?,
    cafe: Int?,
    genderAvailability: String,
    online: Int,
    showUnavailable: Int,
    isDiscounted: Int,
    isNew: Int,
    isInFavorite: Int,
    isPremium: Int,
    isUltra: Int,
    distance: Int?,
    lat: Double?,
    lng: Double?,
    instructorsIds: String,
    classIds: String,
    sort: ScheduleSort,
  ): String {
    // A fresh builder per call. Reusing one across calls would carry URL parameters from the
    // previous request into the next.
    val builder = HttpRequestBuilder()
        // Ktor hands the same URLBuilder in as both the receiver and the argument. Inside this
        // block, this and urlBuilder are one object, and this does not refer to RefereceBoookApi.
        // Many neighbouring arguments share a type (String, Int?, Int), so the compiler cannot
        // catch a positional mix-up. Keep the order matched to
        // configureScheduleGroupedByClassUrl's own parameter list.
        builder.url { urlBuilder -> 
        configureScheduleGroupedByClassUrl(builder, include, fields, dateFrom, dateTo, cityId, perPage, page, categoryIds, classTypes, metroStations, studioIds, search, 
            creditsFrom, creditsTo, shower, towel, water, parking, shoes, fourteens, sixteens, dogFriendly, cafe, genderAvailability, online, showUnavailable,
            isDiscounted, isNew, isInFavorite, isPremium, isUltra, distance, lat, lng, classIds, instructorsIds, sort, this, urlBuilder)
    }
        builder.n(w_2.b.b())
        // Constructing a Ktor HttpStatement does no network I/O. Every change to builder above
        // must be finished before the statement is used.
        val statement = HttpStatement(builder, httpClient)
    val response = statement.c()
    // The body comes back as a raw String; decoding it into models is left to the caller.
    return response.bodyConverted()
  }

  /**
   * Найти расписание сгруппированное по Студии (GROUP BY STUDIO)
   * @param dateFrom Y-m-d
   * @param dateTo Y-m-d
   * @param include Параметр для расширения получаемой выдачи;
   * Проверьте, что PARAM & include class в списке;
   * Возможные значения [studioTimes, class];
   * Дополнительные данные для сущности <b>class</b> можно получить в параметре <b>fields.</b>
   * @param fields Пример: fields[class]= alias,*,name
   * @param fieldsClassItem Пример: fields[classItem]= buttonText,status
   * @param page Текущая страница
   * @param perPage Количество записей на странице
   * @param categoryIds Фильтр по идентификаторам категорий тренировок
   * @param creditsFrom  Фильтр по минимальному порогу стоимости в дневных пропусках
   * @param creditsTo  Фильтр по максимальному порогу стоимости в дневных пропусках
   * @param search Фильтр, по которому должно начинаться название тренировки или название направления
   * @param classTypes Фильтр по идентификаторам типов тренировок
   * @param metroStations Фильтр по станциям метро
   * @param shower Фильтр по признаку наличии душа
   * @param towel Фильтр по признаку наличии полотенца
   * @param water Фильтр по признаку наличии питьевой воды
   * @param parking Фильтр по признаку наличии парковки
   * @param shoes Фильтр по признаку наличии раздевалки для обуви
   * @param fourteens Фильтр по признаку наличии пятнашки
   * @param sixteens Фильтр по признаку наличии шестнашки
   * @param dogFriendly Фильтр по признаку Pet Friendly
   * @param cafe Фильтр по признаку наличии кафе
   * @param genderAvailability Фильтр по признаку ограничении по полу
   * @param online Фильтр тренировок, которые доступны в онлайн формате
   * @param showUnavailable Флаг отображения тренировок на паузе
   * @param isDiscounted Флаг отображения акционных тренировок
   * @param isNew Флаг отображения новых тренировок
   * @param isInFavorite Флаг поиска только в избранных тренировках
   * @param isPremium Флаг отображения тренировок с премиум условиями
   * @param isUltra Флаг отображения тренировок с ультра условиями
   * @param distance Фильтр по максимальному расстоянию (в метрах) до центра
   * @param lat Широта центра для подбора студий в радиусе от указанного
   * @param lng Долгота центра для подбора студий в радиусе от указанного
   * @param sort Поле для сортировки выдачи
   */
  public suspend fun getScheduleGroupedByStudio(
    include: String,
    fields: String,
    fieldsClassItem: String,
    dateFrom: String,
    dateTo: String,
    cityId: Int,
    perPage: Int,
    page: Int,
    categoryIds: String,
    classTypes: String,
    metroStations: String,
    studioIds: String,
    search: String,
    creditsFrom: Int?,
    creditsTo: Int?,
    shower: Int?,
    towel: Int?,
    water: Int?,
    parking: Int?,
    shoes: Int?,
    fourteens: Int?,
    sixteens: Int?,
    dogFriendly: Int?,
    cafe: Int?,
    genderAvailability: String,
    online: Int,
    showUnavailable: Int,
    isDiscounted: Int,
    isNew: Int,
    isInFavorite: Int,
    isPremium: Int,
    isUltra: Int,
    distance: Int?,
    lat: Double?,
    lng: Double?,
    sort: ScheduleSort,
  ): String {
    // The amenity filters, credit bounds, distance, lat and lng are nullable, while online,
    // showUnavailable and the is* flags are plain Int. Callers must always supply a value for the
    // flags.
    val builder = HttpRequestBuilder()
        // Same receiver and argument rule as in the class-grouped call. This variant also takes
        // fieldsClassItem after fields, and it takes no instructorsIds or classIds.
        builder.url { urlBuilder -> 
        configureScheduleGroupedByStudioUrl(builder, include, fields, fieldsClassItem, dateFrom, dateTo, cityId, perPage, page, categoryIds, classTypes, metroStations,
            studioIds, search, creditsFrom, creditsTo, shower, towel, water, parking, shoes, fourteens, sixteens, dogFriendly, cafe, genderAvailability, online,
            showUnavailable, isDiscounted, isNew, isInFavorite, isPremium, isUltra, distance, lat, lng, sort, this, urlBuilder)
    }
        builder.n(w_2.b.b())
        // The statement wraps this builder, so URL setup has to stay above this line.
        val statement = HttpStatement(builder, httpClient)
    val response = statement.c()
    return response.bodyConverted()
  }

  /**
   * Найти расписание сгруппированное по времени (GROUP BY TIME)
   * @param dateFrom Y-m-d
   * @param dateTo Y-m-d
   * @param include Проверьте, что PARAM & include class в списке;
   * Возможные значения [studioTimes, class];
   * Дополнительные данные для сущности <b>class</b> можно получить в параметре <b>fields;</b>
   * @param page Текущая страница
   * @param perPage Количество записей на странице
   * @param creditsFrom  Фильтр по минимальному порогу стоимости в дневных пропусках
   * @param creditsTo  Фильтр по максимальному порогу стоимости в дневных пропусках
   * @param search Фильтр, по которому должно начинаться название тренировки или название направления
   * @param classTypes Фильтр по идентификаторам типов тренировок
   * @param metroStations Фильтр по станциям метро
   * @param shower Фильтр по признаку наличии душа
   * @param towel Фильтр по признаку наличии полотенца
   * @param water Фильтр по признаку наличии питьевой воды
   * @param parking Фильтр по признаку наличии парковки
   * @param shoes Фильтр по признаку наличии раздевалки для обуви
   * @param fourteens Фильтр по признаку наличии пятнашки
   * @param sixteens Фильтр по признаку наличии шестнашки
   * @param dogFriendly Фильтр по признаку Pet Friendly
   * @param cafe Фильтр по признаку наличии кафе
   * @param genderAvailability Фильтр по признаку ограничении по полу
   * @param online Фильтр тренировок, которые доступны в онлайн формате
   * @param showUnavailable Флаг отображения тренировок на паузе
   * @param isDiscounted Флаг отображения акционных тренировок
   * @param isNew Флаг отображения новых тренировок
   * @param isInFavorite Флаг поиска только в избранных тренировках
   * @param isPremium Флаг отображения тренировок с премиум условиями
   * @param isUltra Флаг отображения тренировок с ультра условиями
   * @param distance Фильтр по максимальному расстоянию (в метрах) до центра
   * @param lat Широта центра для подбора студий в радиусе от указанного
   * @param lng Долгота центра для подбора студий в радиусе от указанного
   * @param instructorsIds Фильтр по идентификаторам инструкторов, ведущих тренировку
   * @param classIds Фильтр по идентификаторам тренировок
   * @param sort Поле для сортировки выдачи
   */
  public suspend fun getScheduleGroupedByTime(
    include: String,
    dateFrom: String,
    dateTo: String,
    cityId: Int,
    perPage: Int,
    page: Int,
    classTypes: String,
    metroStations: String,
    search: String,
    creditsFrom: Int?,
    creditsTo: Int?,
    shower: Int?,
    towel: Int?,
    water: Int?,
    parking: Int?,
    shoes: Int?,
    fourteens: Int?,
    sixteens: Int?,
    dogFriendly: Int?,
    cafe: Int?,
    genderAvailability: String,
    online: Int,
    showUnavailable: Int,
    isDiscounted: Int,
    isNew: Int,
    isInFavorite: Int,
    isPremium: Int,
    isUltra: Int,
    distance: Int?,
    lat: Double?,
    lng: Double?,
    instructorsIds: String,
    classIds: String,
    sort: ScheduleSort,
  ): String {
    // Built per call, like the other methods, so concurrent schedule queries never share a
    // builder.
    val builder = HttpRequestBuilder()
        // Grouping by time takes neither fields nor categoryIds nor studioIds. Only the arguments
        // listed here reach the URL, whatever the caller also holds.
        builder.url { urlBuilder -> 
        configureScheduleGroupedByTimeUrl(builder, include, dateFrom, dateTo, cityId, perPage, page, classTypes, metroStations, search, creditsFrom, creditsTo, shower,
            towel, water, parking, shoes, fourteens, sixteens, dogFriendly, cafe, genderAvailability, online, showUnavailable, isDiscounted, isNew, isInFavorite,
            isPremium, isUltra, distance, lat, lng, instructorsIds, classIds, sort, this, urlBuilder)
    }
        builder.n(w_2.b.b())
        // Same sequence as the other methods: URL first, then the statement, then the body.
        val statement = HttpStatement(builder, httpClient)
    val response = statement.c()
    return response.bodyConverted()
  }

  /**
   * @param dateFrom Y-m-d
   * @param dateTo Y-m-d
   * @param include Параметр для расширения получаемой выдачи. Проверьте, что PARAM & include class в списке;
   * Возможные значения [studioTimes, class];
   * Дополнительные данные для сущности <b>class</b> можно получить в параметре <b>fields.</b>
   * @param fields Пример: fields[class]= alias,*,name
   * @param showUnavailable Флаг
   * @param classTypes Фильтр по идентификаторам типов тренировки
   * @param classId Идентификатор тренировки, к которой идет поиск расписания
   * @param instructorsIds Фильтр по идентификаторам инструкторов
   * @param genderAvailability Фильтр по признаку ограничении по полу для направления
   * @param studioId Идентификатор студии
   */
  public suspend fun getSchedulesByClass(
    cityId: Int,
    studioId: Int,
    dateFrom: String,
    dateTo: String,
    include: String,
    fields: String,
    instructorsIds: String,
    showUnavailable: Int,
    classTypes: String,
    classId: Long,
    genderAvailability: String,
  ): String {
    // cityId and studioId are both Int and sit next to each other, so swapping them compiles
    // without complaint.
    val builder = HttpRequestBuilder()
        // classId is a Long and goes first in the configure call, although it is near the end of
        // this method's own parameters. The order differs between the two lists, so match by name
        // when editing.
        builder.url { urlBuilder -> 
        configureSchedulesByClassUrl(classId, builder, cityId, studioId, dateFrom, dateTo, include, fields, instructorsIds, showUnavailable, classTypes,
            genderAvailability, this, urlBuilder)
    }
        builder.n(w_2.b.b())
        // The statement is created only after the URL block has run, so the class and studio
        // filters are already in place.
        val statement = HttpStatement(builder, httpClient)
    val response = statement.c()
    return response.bodyConverted()
  }

  /**
   * Получить активные услуги в выбранном городе.
   */
  public suspend fun getServices(cityId: Int): String {
    val builder = HttpRequestBuilder()
        // cityId is the only input, so the URL depends on nothing else.
        builder.url { urlBuilder -> 
        configureServicesUrl(builder, cityId, this, urlBuilder)
    }
        builder.n(w_2.b.b())
        // Same sequence as the schedule calls. The returned String is the raw body.
        val statement = HttpStatement(builder, httpClient)
    val response = statement.c()
    return response.bodyConverted()
  }

  /**
   * Информация об услугах
   */
  public suspend fun getServicesInfo(): String {
    val builder = HttpRequestBuilder()
        // No arguments besides the URL builder. The request is the same on every call, so only the
        // response can vary.
        builder.url { urlBuilder -> 
        configureServicesInfoUrl(this, urlBuilder)
    }
        builder.n(w_2.b.b())
        // Nothing is cached. Each call builds and runs a new request.
        val statement = HttpStatement(builder, httpClient)
    val response = statement.c()
    return response.bodyConverted()
  }

  /**
   * Получить активные услуги отсортированные по абонементам, в которых 1 активная тренировка.
   */
  public suspend fun getServicesUnsubscribe(cityId: Int, unsubscribe: Int): String {
    val builder = HttpRequestBuilder()
        // unsubscribe is a plain Int passed through unchanged next to cityId. Both are Int, so
        // their order matters.
        builder.url { urlBuilder -> 
        configureServicesUnsubscribeUrl(builder, cityId, unsubscribe, this, urlBuilder)
    }
        builder.n(w_2.b.b())
        // Like the other calls, this one returns the body unparsed as a String.
        val statement = HttpStatement(builder, httpClient)
    val response = statement.c()
    return response.bodyConverted()
  }
}
