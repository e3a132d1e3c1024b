/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * the creative of an ad (4 = image, 15 = video).
 */
package com.melsaro.sdk.core.model;

import java.util.ArrayList;
import java.util.List;

public class AdModel {
    public int adType;
    public boolean interactionEnabled;
    public List<String> imageList = new ArrayList<>();
}
