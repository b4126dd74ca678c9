/*
 * Builds a serializer for ConfigModel under a fixed string name. It passes two arrays of 21
 * entries each, one of model classes and one of serializer objects, plus an empty annotation
 * array.
 */
package org.koin.generated.DefaultKy

public object AnalyticModelsSerializer {
  /**
   * Each call builds a new instance, and nothing here caches it. The class array and the
   * serializer array have the same length and are listed side by side, so adding or removing a
   * model means changing both arrays at the same position.
   */
  public fun serializer(): qo.c_2<ConfigModel> = qo.l_2<ConfigModel>("sid.sdk.global.analytics.models.AnalyticModels",
      ConfigModel::class,
      arrayOf(AdaptiveEventModel::class,
      SerializedTypeH::class,
      SerializedTypeC::class,
      ButtonBlocked::class,
      ButtonClickEvent::class,
      ButtonShowEvent::class,
      ElkCustomEvent::class,
      ErrorEvent::class,
      HotKeyEvent::class,
      LogUIDAuth::class,
      NativeWebViewErrorForAuth::class,
      NativeWebViewForAuth::class,
      OffersEvent::class,
      OpenWebViewForAuth::class,
      OtherAuthEvent::class,
      PopupErrorEvent::class,
      PopupEvent::class,
      SerializedTypeG::class,
      RootShow::class,
      UserInfoEvent::class,
      WebViewErrorForAuth::class),
      arrayOf(AdaptiveEventSerializer, SerializedTypeCSerializer, AuthResultSerializer,
          ButtonBlockedSerializer, ButtonClickSerializer, ScreenSerializer, ElkCustomEventSerializer,
          ErrorEventModelSerializer,
          HotKeyEventSerializer, BottomSheetConfigSerializer, NativeWebViewErrorForAuthSerializer,
          ApiPayloadSerializer, OffersEventSerializer, OpenWebViewForAuthSerializer,
          ModelSerializer, PopupErrorEventSerializer, ErrorEventSerializer,
          SerializedTypeGSerializer, RootShowSerializer, UserInfoEventSerializer,
          WebViewErrorForAuthSerializer), arrayOf<Annotation>())
}
