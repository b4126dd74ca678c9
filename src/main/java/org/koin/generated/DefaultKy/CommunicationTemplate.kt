/*
 * Holds a communication id, a template id and a float ratio together.
 */
package org.koin.generated.DefaultKy

class CommunicationTemplate(
    val commId: String,
    val templateId: String,
    val ratio: Float
)
