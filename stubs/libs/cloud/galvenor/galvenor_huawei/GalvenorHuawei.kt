// Stand-in for the Galvenor SDK's Huawei transport (not in the tree): only names the service.
package cloud.galvenor.galvenor_huawei

import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService

object GalvenorHuawei : GalvenorPushService {
    override val tag: String = "HCM"
}
