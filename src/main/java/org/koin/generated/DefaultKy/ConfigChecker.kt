/*
 * Decides whether the SDK is blocked for a phone number by checking a blacklist and the app
 * version against the SDK config held in RAM. checkConfig reloads that config, and waits for the
 * reload, when it was loaded for another stand, has no timestamp or was stored on another calendar
 * day. Only a config still valid from the cache also goes through the version rules. A blacklist
 * hit sends a PhoneBlockedEvent through the global analytics sender.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.util.Log
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job

class ConfigChecker(
    private val coroutineScopes: CoroutineScopes,
	private val generalRamStorage: GeneralRamStorage,
	private val configRamStorage: ConfigRamStorage,
	private val configInternalStorage: ConfigInternalStorage,
	private val globalAnalytic: GlobalAnalytic,
	private val appContext: Context
) {
	private var configLoaded: Boolean = false
	private var sdkConfigCallback: Job? = null
	
	/**
	 * Returns true when the phone is blacklisted or, on the cached path only, when the app version
	 * is listed in blockedVersions. The job from loadSdkConfig is joined so the blacklist check
	 * that follows reads the config after the reload.
	 */
	suspend fun checkConfig(
		phone: String,
		loadSdkConfig: () -> Job
	): Boolean {
		val storedTimestamp = configRamStorage.config.timestamp
		val standChanged =
			configRamStorage.config.stand != generalRamStorage.currentStand
		val currentTimestamp = Calendar.getInstance().timeInMillis
		val isBlocked: Boolean =
			if (standChanged) {
				// 0. Если был переключен стенд
				DiLogger.logDebug(
					"CheckConfigUseCase", "Reload config cause config is not same",
				)
				loadSdkConfig().join()
				
				isBlacklisted(
					phone = phone.lowercase()
				)
			} else if (storedTimestamp == -1L) {
				// 1. Загрузки конфига из сети
				DiLogger.logDebug(
					"CheckConfigUseCase",
					"Start loading config from network no cache",
				)
				loadSdkConfig().join()
				isBlacklisted(
					phone = phone.lowercase()
				)
			} else {
				val currentTimestampDate = Calendar.getInstance()
				currentTimestampDate.time = Date(currentTimestamp)
				val cacheTimestampDate = Calendar.getInstance()
				cacheTimestampDate.time = Date(storedTimestamp)
				// Calendar day and year are compared instead of elapsed time, so a config stored
				// at 23:59 goes stale at 00:00, while one stored at 00:01 stays valid until
				// midnight.
				val notSameDay =
					currentTimestampDate[Calendar.DAY_OF_YEAR] != cacheTimestampDate[Calendar.DAY_OF_YEAR]
				val notSameYear =
					currentTimestampDate[Calendar.YEAR] != cacheTimestampDate[Calendar.YEAR]
				if (notSameDay || notSameYear) {
					DiLogger.logDebug(
						"CheckConfigUseCase", "Start loading config from network expired cache",
					)
					loadSdkConfig().join()
					
					isBlacklisted(
						phone = phone.lowercase()
					)
				} else {
					DiLogger.logDebug(
						"CheckConfigUseCase", "Start check by config from cache",
					)
					
					val appVersion = "1.8.5"
					val sdkVersionInfo =
						configRamStorage.config.sdkVersionInfo
					// Order matters: a blocked version gives ERROR even if it also matches the
					// warning or info bounds. Versions are compared part by part as numbers.
					val versionState = when {
						sdkVersionInfo.blockedVersions.contains(appVersion) -> {
							VersionStatus.ERROR
						}
						
						// WARNING covers every version up to and including warningVersion, e.g.
						// 1.8.5 against 1.9 gives -1; INFO needs a version strictly below
						// infoVersion.
						compareVersions(appVersion, sdkVersionInfo.warningVersion) <= 0 -> {
							VersionStatus.WARNING
						}
						
						compareVersions(appVersion, sdkVersionInfo.infoVersion) < 0 -> {
							VersionStatus.INFO
						}
						
						else -> VersionStatus.CURRENT
					}
					// Для всех состояний выводим в лог свое сообщение.
					if (versionState != VersionStatus.CURRENT) {
						val stringResMessage = appContext.getString(versionState.messageRes, appVersion)
						when (versionState) {
							VersionStatus.ERROR -> {
								Log.e("CONFIG", stringResMessage)
							}
							
							VersionStatus.WARNING -> {
								DiLogger.logWarning(
									"CONFIG",
									stringResMessage,
									throwable = null,
									save = true
								)
							}
							
							VersionStatus.INFO -> {
								DiLogger.logError(
									"CONFIG",
									stringResMessage,
									throwable = null,
									save = true
								)
							}
							
							else -> {
							}
						}
					}
					
					// The blacklist check is evaluated first, so its analytics event is still sent
					// when the version is also blocked.
					isBlacklisted(
						phone = phone.lowercase()
					)
							|| versionState == VersionStatus.ERROR
				}
			}
		return isBlocked
	}
	
	/**
	 * Expects an already lowercased phone, because only the blacklist entries are lowercased here;
	 * checkConfig passes phone.lowercase().
	 */
	fun isBlacklisted(phone: String): Boolean {
		
		val blackList = configRamStorage.config.blacklist.find { it.lowercase() == phone }
		val isBlacklisted = blackList != null
		if (isBlacklisted) {
			val event =
				PhoneBlockedEvent(
					blockType = "blocked",
					sdkVersion = "android_1.8.5",
					laId = globalAnalytic.storage.partnerId,
					appVersion = AppInfo.appVersion,
					blockReason = "BUTTON"
				)
			globalAnalytic.eventSender.send(event)
		}
		
		return isBlacklisted
	}
	
	/**
	 * Missing trailing parts and non-numeric parts count as 0, so "1.8" equals "1.8.0" and "1.8.5"
	 * is greater than "1.8"; the result is the comparison of the first differing part.
	 */
	private fun compareVersions(a: String, b: String): Int {
		val pa = a.trim().split(".").map { it.toIntOrNull() ?: 0 }
		val pb = b.trim().split(".").map { it.toIntOrNull() ?: 0 }
		for (i in 0 until maxOf(pa.size, pb.size)) {
			val c = pa.getOrElse(i) { 0 }.compareTo(pb.getOrElse(i) { 0 })
			if (c != 0) return c
		}
		return 0
	}
}
