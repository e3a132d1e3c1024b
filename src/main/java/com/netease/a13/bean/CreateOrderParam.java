/*
 * Request body for creating a payment order, holding client device details, payment method and
 * mode, a total price, an optional order id and a list of products. It has no Gson annotations, so
 * each field name is its JSON key, and renaming a field changes the request. The nested ClientInfo
 * and ProductListBean are plain holders, written as a nested object and an array. The class only
 * stores what callers set and computes nothing from the products.
 */
package com.netease.a13.bean;

import java.util.List;

public class CreateOrderParam {
    /**
     * These static constants are skipped by Gson by default when serializing. They form two pairs,
     * each matching a type string with a mode string.
     */
    public static final String WX_TYPE = "weixinpay";
    public static final String WX_MODE = "h5";
    public static final String ALI_TYPE = "alipay";
    public static final String ALI_MODE = "app";
    /**
     * clientInfo : {"appChannel":"translate_debug","deviceId":"xxxxxx","deviceName":"Huawei P8","osName":"android_2.1.3"}
     * payMethod : monthcard
     * productList : [{"currentPrice":30,"originalPrice":30,"productCount":1,"productId":"com.netease.a13_025","productName":"30RMB"}]
     * payMode : app
     * price : 30.00
     */

    private ClientInfo clientInfo;
    private String payMethod;
    private String payMode;
    /**
     * price is stored as given; no method here multiplies currentPrice by productCount across
     * productList. In the example, 30 × 1 = 30.00 matches only because the caller set it that way.
     */
    private float price;
    /**
     * gas3OrderId does not appear in the example above. When it is left null, Gson omits it under
     * default settings.
     */
    private String gas3OrderId;
    /**
     * A null list is omitted under Gson's default settings, while an empty list is written as [].
     */
    private List<ProductListBean> productList;

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayMode() {
        return payMode;
    }

    public float getPrice() {
        return price;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public String getGas3OrderId() {
        return gas3OrderId;
    }

    public void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public void setGas3OrderId(String gas3OrderId) {
        this.gas3OrderId = gas3OrderId;
    }

    //     ======================================ClientInfo===============================================
    public static class ClientInfo {

        /**
         * appChannel : translate_debug
         * deviceId : xxxxxx
         * deviceName : Huawei P8
         * osName:android_xxx
         */

        String appChannel;
        /**
         * ClientInfo fields have package access rather than private. Gson still reads them by
         * reflection, so they serialize the same way as the private fields elsewhere.
         */
        String deviceId;
        String deviceName;
        String osName;

        public String getAppChannel() {
            return appChannel;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getOsName() {
            return osName;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setOsName(String osName) {
            this.osName = osName;
        }
    }
//    ========================================ClientInfo=================================================

    //=====================================ProductListBean============================================
    public static class ProductListBean {
        /**
         * currentPrice : 30
         * originalPrice : 30
         * productCount : 1
         * productId : com.netease.a13_025
         * productName : 30RMB
         */

        private float currentPrice;
        private float originalPrice;
        /**
         * productCount is a float, so Gson writes a count of 1 as 1.0 rather than the 1 shown in
         * the example.
         */
        private float productCount;
        private String productId;
        private String productName;

        public float getCurrentPrice() {
            return currentPrice;
        }

        public float getOriginalPrice() {
            return originalPrice;
        }

        public float getProductCount() {
            return productCount;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setCurrentPrice(float currentPrice) {
            this.currentPrice = currentPrice;
        }

        public void setOriginalPrice(float originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setProductCount(float productCount) {
            this.productCount = productCount;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
//=====================================ProductListBean============================================
}
