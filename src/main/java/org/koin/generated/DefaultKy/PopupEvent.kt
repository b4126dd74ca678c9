/*
 * Popup analytics event for ConfigModel: getKey serializes the whole object to JSON, extras
 * converts it to a map, and type always returns the fixed screenName, whatever eventType holds.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class PopupEvent(
	val authType:String = "SID", val typeFront:String = "app", val eventType:String,
	val channel:String?=null, val logUid:String?=null, val partnerName:String?=null,
	val sdkVersion:String?=null, val clientId:String?=null, val value:String?=null,
	val eventCategory:String?="ELK"): ConfigModel
{
	val screenName:String="SID_ELK_Popup screen"
	
	override fun getKey(): String {
		return JsonConverter.toJson(this)
	}
	override fun extras(): Map<String, Any?> {
		return JsonConverter.toMap(this)
	}
	override val type: String
		get() = screenName
	
	
	
	companion object
}
