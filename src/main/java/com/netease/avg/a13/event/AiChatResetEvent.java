/*
 * Marker event with no fields, so only its type carries meaning.
 */
package com.netease.avg.a13.event;

public class AiChatResetEvent {
}
