// Stand-in for the Galvenor SDK's CopyPayloadInAppCallback (not in the tree): the stand-in SDK shows
// no in-app messages, so there is never a payload to copy.
package cloud.galvenor.mobile_sdk.inapp.presentation.callbacks

import cloud.galvenor.mobile_sdk.inapp.presentation.InAppCallback

open class CopyPayloadInAppCallback : InAppCallback
