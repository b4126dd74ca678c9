/*
 * Passes one shared ExtraData to every collector in list order, so a later collector overwrites
 * fields an earlier one set.
 */
package ru.telvolin.sso.logger.collectors

class CompositeCollector(private val collectors: List<DataCollector>) : DataCollector {
    override fun collect(data: ExtraData) {
        // An exception from one collector propagates and skips the collectors after it.
        collectors.forEach { it.collect(data) }
    }
}
