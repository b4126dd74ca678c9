package ru.dalsania.privafen.network.services

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.java.KoinJavaComponent.inject
import ru.dalsania.privafen.network.services.account.AccountService
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.subscribes.UpdateSubscribesRequest
import ru.privafen.mobile.network.api.models.user.MayorVisibility
import ru.privafen.mobile.network.api.models.user.User
import ru.privafen.mobile.network.api.models.user.UserInfo
import ru.privafen.mobile.network.api.services.BaseService
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService

/**
 * The accountService initializer reads networkMain and storage during construction, so both lazy
 * injections resolve at that point and must already be registered with Koin.
 */
class PrivafenService : BaseService(), IPrivafenService {
    /** API фасад. НЕ назначать! */
    override val networkMain: NetworkMain by inject(NetworkMain::class.java)

    /** Локальное хранилище данных для сервиса. НЕ назначать! */
    private val storage: BaseStorage by inject(BaseStorage::class.java)

    /** Хранилище данных профиля пользователя. Only read */
    override val userProfileStorage: UserProfileStorage by inject(UserProfileStorage::class.java)

    /**
     * Интерфейс сервиса аккаунтов.
     */
    private val accountService = AccountService(networkMain.httpClient, networkMain.networkApi, storage)


    /**
     * Переключить закладку на занятии из расписания.
     * @param id - идентификатор занятия
     */
    override suspend fun toogleScheduleBookmark(id: Long) = withContext(Dispatchers.IO) {
        networkMain.networkApi.toogleScheduleBookmark(id)
    }


    /**
    Позволяет подписаться на пользователей и студии
     */
    override suspend fun updateSubscribes(data: UpdateSubscribesRequest): UserInfo {
        // Parsing stays inside the IO block. The non-null assertion throws NullPointerException if
        // the converter yields null, and in that case nothing is saved.
        val result = withContext(Dispatchers.IO) {
            val response = accountService.updateSubscribes(data)
            // Ответ сервиса приходит строкой JSON
            FmJsonConverter.convert(JSONObject(response), UserInfo::class.java)!!
        }

        // This runs after the IO block on the caller's dispatcher, and only once the response has
        // parsed successfully.
        userProfileStorage.saveUserInfo(result)

        return result
    }


    /**
     * Обновить данные аккаунта.
     * @param user - данные пользователя
     * @return возвращает данные пользователя от сервиса.
     */
    override suspend fun updateUser(user: User) = withContext(Dispatchers.IO) {
        accountService.updateUser(user)
    }


    /**
    Обновляет параметры приватности пользователя
    @param isStudioMayorVisible
    @param isAchievementsVisible
     */
    override suspend fun updateUserPrivacy(isStudioMayorVisible: MayorVisibility, isAchievementsVisible: MayorVisibility) = withContext(Dispatchers.IO) {
        val result = accountService.updateUserPrivacy(isStudioMayorVisible, isAchievementsVisible)

        // This is reached only when the request returns, so a failed call leaves the stored
        // profile unchanged.
        userProfileStorage.saveUserInfo(result)

        result
    }


    /**
     * Обновить изображение профиля.
     * @param file - файл содержит изображение.
     * @return возвращает данные пользователя от сервиса.
     */
    override suspend fun uploadUserImage(file: File) = withContext(Dispatchers.IO) {
        val result = accountService.uploadUserImage(file)

        // The stored profile is replaced only by a successful upload result; an exception skips
        // the save.
        userProfileStorage.saveUserInfo(result)

        result
    }


    /**
     * Верификация кода с почты.
     * @param email
     * @param code
     * @param needSubscribe
     */
    override suspend fun verifyEmailCode(email: String, code: String, needSubscribe: Boolean) = withContext(Dispatchers.IO) {
        accountService.verifyEmailCode(email, code, needSubscribe)
    }


    /**
     * Верификация кода по смс.
     * @param code
     */
    override suspend fun verifyPhoneCode(code: String) = withContext(Dispatchers.IO) {
        accountService.verifyPhoneCode(code)
    }
}
