/*
 * Stand-in for the TopOn/AnyThink ads SDK (com.anythink.*), which no registry serves: 
 * what a network asks the app to confirm before a download.
 */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
