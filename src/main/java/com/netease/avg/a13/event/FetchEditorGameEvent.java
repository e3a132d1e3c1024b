/*
 * Empty event; only its type signals receivers, with no payload attached.
 */
package com.netease.avg.a13.event;

public class FetchEditorGameEvent {
}
