/*
 * Tells whether screenshot mode is on, from system properties or a settable flag.
 */
package app.testing

object PaparazziMode {

    @Volatile
    var forceEnabled: Boolean = false

    /**
     * Unset properties give null, which never matches "true".
     */
    fun isScreenshotRun(): Boolean =
        System.getProperty("privafen.paparazzi.screenshot") == "true" ||
            System.getProperty("paparazzi.test.verify") == "true" ||
            System.getProperty("paparazzi.test.record") == "true"

    fun isPaparazziActive(): Boolean = isScreenshotRun() || forceEnabled
}
