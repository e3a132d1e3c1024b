/*
 * Stand-in for the TopOn/AnyThink ads SDK (com.anythink.*), which no registry serves: 
 * the info of a shown or clicked ad (network, ad source, scenario).
 */
package com.anythink.core.api;

public class ATAdInfo {
    private final int networkFirmId;
    private final String adsourceId;
    private final String networkPlacementId;
    private final String scenarioId;

    public ATAdInfo(int networkFirmId, String adsourceId, String networkPlacementId, String scenarioId) {
        this.networkFirmId = networkFirmId;
        this.adsourceId = adsourceId;
        this.networkPlacementId = networkPlacementId;
        this.scenarioId = scenarioId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{networkFirmId=" + networkFirmId + ", adsourceId=" + adsourceId
                + ", networkPlacementId=" + networkPlacementId + ", scenarioId=" + scenarioId + "}";
    }
}
