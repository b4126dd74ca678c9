/*
 * Downloads one fixed JSON document over HTTPS and parses it with Gson into a list of SignInfo.
 * Any exception from the request or the parsing is caught and returned as Result.failure instead
 * of being thrown.
 */
package ru.telvolin.sso.data.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.telvolin.sso.network.http.HttpExecutor
import ru.telvolin.sso.network.http.HttpRequest
import ru.telvolin.sso.network.http.HttpsExecutor

class SignInfoFetcher(httpClient: HttpsExecutor) : ApiService {

    private val httpExecutor: HttpExecutor = httpClient

    override fun fetchSignInfo(): Result<List<SignInfo>> {
        return try {
            val response = httpExecutor.execute(
                HttpRequest(
                    url = "https://login.telvolin.ru/amserver/sso/main/android/sign/sign.json",
                )
            )
            val signInfoList = parseSignInfoList(response.body)
            Result.success(signInfoList.toList())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun parseSignInfoList(response: String): List<SignInfo> {
        // An anonymous TypeToken subclass keeps the generic List<SignInfo> type, which Gson would
        // otherwise lose to erasure.
        val type = object : TypeToken<List<SignInfo>>() {}.type
        val gson = Gson()
        val signInfoList: List<SignInfo> = gson.fromJson(response, type)
        return signInfoList
    }
}
