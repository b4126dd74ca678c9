// Stand-in for the Amplitude SDK (com.amplitude:android-sdk is not served here): the analytics client.
package com.amplitude.api;

public class AmplitudeClient {}
