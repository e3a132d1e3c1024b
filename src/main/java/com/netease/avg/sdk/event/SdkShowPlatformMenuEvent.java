/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.netease.avg.sdk.event;

public class SdkShowPlatformMenuEvent {
}
