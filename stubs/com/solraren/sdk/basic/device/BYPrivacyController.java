/*
 * Stand-in for the bundled ad SDK's basic library (com.solraren.sdk.basic), whose classes the
 * tree lacks and no registry serves: 
 * the privacy-data controller an app may register through BYBasicSDK.setPrivacyController. No
 * member of it is called by the app, so this stand-in declares none.
 */
package com.solraren.sdk.basic.device;

public interface BYPrivacyController {
}
