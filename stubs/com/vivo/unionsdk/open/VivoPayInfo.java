/*
 * Stand-in for the vivo union (game) SDK, which no registry serves: 
 * the pay request the channel plug-in builds.
 */
package com.vivo.unionsdk.open;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Builder keeps each setter's value under a fixed key, in call order, plus the separate ext
 * params, and build() copies both maps, so later Builder calls don't change a VivoPayInfo already
 * built; of the stored values only the order number can be read back, and toString shows the rest.
 */
public class VivoPayInfo {
    private final Map<String, String> mFields;
    private final Map<String, String> mExtParams;

    private VivoPayInfo(Builder builder) {
        mFields = new LinkedHashMap<>(builder.mFields);
        mExtParams = new LinkedHashMap<>(builder.mExtParams);
    }

    public String getCpOrderNo() {
        return mFields.get("cpOrderNo");
    }

    @Override
    public String toString() {
        return "VivoPayInfo" + mFields + " ext" + mExtParams;
    }

    public static class Builder {
        private final Map<String, String> mFields = new LinkedHashMap<>();
        private final Map<String, String> mExtParams = new LinkedHashMap<>();

        private Builder set(String key, String value) {
            mFields.put(key, value);
            return this;
        }

        public Builder setAppId(String appId) {
            return set("appId", appId);
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            return set("cpOrderNo", cpOrderNo);
        }

        public Builder setProductName(String productName) {
            return set("productName", productName);
        }

        public Builder setProductDesc(String productDesc) {
            return set("productDesc", productDesc);
        }

        public Builder setOrderAmount(String orderAmount) {
            return set("orderAmount", orderAmount);
        }

        public Builder setVivoSignature(String vivoSignature) {
            return set("vivoSignature", vivoSignature);
        }

        public Builder setExtUid(String extUid) {
            return set("extUid", extUid);
        }

        public Builder setNotifyUrl(String notifyUrl) {
            return set("notifyUrl", notifyUrl);
        }

        public Builder setRoleLevel(String roleLevel) {
            return set("roleLevel", roleLevel);
        }

        public Builder setVipLevel(String vipLevel) {
            return set("vipLevel", vipLevel);
        }

        public Builder setBalance(String balance) {
            return set("balance", balance);
        }

        public Builder setParty(String party) {
            return set("party", party);
        }

        public Builder setRoleId(String roleId) {
            return set("roleId", roleId);
        }

        public Builder setRoleName(String roleName) {
            return set("roleName", roleName);
        }

        public Builder setServerName(String serverName) {
            return set("serverName", serverName);
        }

        public Builder setExtInfo(String extInfo) {
            return set("extInfo", extInfo);
        }

        public Builder appendExtParams(String key, String value) {
            mExtParams.put(key, value);
            return this;
        }

        public VivoPayInfo build() {
            return new VivoPayInfo(this);
        }
    }
}
