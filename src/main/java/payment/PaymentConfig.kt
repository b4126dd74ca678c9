package payment

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp

object PaymentConfig {
  /**
   * These two queries differ only in the success flag.
   */
  val SUCCESS_QUERY = "completed=1&success=1"
  val FAILURE_QUERY = "completed=1&success=0"
  /**
   * Resolved once, when the object is first accessed, so the app instance must already exist.
   * Later changes to the locale are not picked up.
   */
  val ERROR_MESSAGE: String = PrivafenApp.instance.getString(R.string.error_houston)
  val INTERNET_ERROR_MESSAGE: String = PrivafenApp.instance.getString(R.string.internet_error)

  /**
   * Unlike the messages above, this is read from resources on every access.
   */
  val POST_3DS_URL: String
    get() = PrivafenApp.instance.getString(R.string.post_3ds_url_prod)

  val MAX_ITEMS = 200
  val MIN_PAGE_SIZE = 5
  val MAX_RETRIES = 10
  val MAX_TIMEOUT_SECONDS = 15
  val MAX_MESSAGE_LENGTH = 4000

  @JvmField val SUPPORTED_CARD_NETWORKS = listOf("AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA")
  @JvmField val SUPPORTED_AUTH_METHODS = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")
  @JvmField val THREE_DS_PARAMS = mapOf("protocolVersion" to "ECv1", "publicKey" to "REPLACE_ME")
  val DEFAULT_LIMIT = 8

  /**
   * The same minimum that the ultra feature model falls back to when the server sends none.
   */
  fun defaultMinUltraCredits(): Int = 200
}
