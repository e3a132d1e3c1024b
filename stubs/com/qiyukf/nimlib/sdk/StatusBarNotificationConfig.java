/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn / com.qiyukf.nimlib), which no
 * registry serves: 
 * the status-bar notification options.
 */
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
}
