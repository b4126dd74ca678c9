/*
 * Posts one log message to a fixed endpoint with a JSON content type and a Basic authorization
 * header built from the secret. Responses with 200 or 201 count as success. Any other code raises
 * an HttpException carrying the code, the response message, the response body and the headers.
 * Every exception is logged through the AccountModule logger and then rethrown, and a connection
 * that got past writing is disconnected in finally.
 */
package ru.telvolin.sso.logger.writer

import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.data.HttpException
import ru.telvolin.sso.logger.LogMessage
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

/**
 * Отправляет логи на сервер.
 */
internal class HttpLogWriter(private val secret: String) : LogWriter {
    companion object {
        /**
         * A response such as 204 is not in this list, so it still leads to an HttpException.
         */
        private val SUCCESS_CODES = listOf(HttpURLConnection.HTTP_CREATED, HttpURLConnection.HTTP_OK)
    }

    private val endpoint = "https://ssolog.example/ssolog"

    override fun write(logMessage: LogMessage) {
        var connection: HttpURLConnection? = null
        try {
            val openedConnection = (URL(endpoint).openConnection() as HttpURLConnection).apply {
                connectTimeout = 10000
                readTimeout = 10000
                requestMethod = "POST"
                setRequestProperty("Content-Type", "application/json")
                setRequestProperty("Authorization", "Basic $secret")
                doOutput = true
            }
            // Getting the output stream already opens the connection. use closes the writer once
            // the body has been flushed.
            OutputStreamWriter(
                openedConnection.outputStream,
                Charsets.UTF_8
            ).use { outputStreamWriter ->
                outputStreamWriter.write(logMessage.toText())
                outputStreamWriter.flush()
            }
            connection = openedConnection
            connection.connect()
            if (connection.responseCode !in SUCCESS_CODES) {
                val responseBody = readResponseBody(connection)
                val errorMessage =
                    "Bad response code (" + connection.responseCode + ", " + connection.responseMessage + ")" +
                        "\r\n\r\n" +
                        responseBody
                throw HttpException(errorMessage, endpoint, connection.headerFields.toString())
            }
        } catch (e: Exception) {
            // Failures, including the HttpException above, are logged here and then rethrown, so
            // the caller still sees them.
            AccountModule.getLogger()?.log(
                SSOLog.Error(
                    "Error on send log",
                    SSOLogCategory.SYSTEM,
                    e
                )
            )
            throw e
        } finally {
            connection?.disconnect()
        }
    }

    private fun readResponseBody(connection: HttpURLConnection): String {
        // Codes of 400 and above are read from the error stream, and lower codes from the normal
        // input stream.
        val inputStream =
            if (connection.responseCode >= HttpURLConnection.HTTP_BAD_REQUEST)
                connection.errorStream
            else
                connection.inputStream

        return InputStreamReader(inputStream, Charsets.UTF_8).use { reader ->
            val sb = StringBuilder()
            // forEachLine strips line breaks, so a body with several lines comes back joined into
            // one line.
            reader.forEachLine {
                sb.append(it)
            }
            sb.toString()
        }
    }
}
