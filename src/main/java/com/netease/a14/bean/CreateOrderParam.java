/*
 * Payment request model naming a payment method and mode, an order number, a price, a product list
 * and client device details. It has no Gson annotations, so a reflective serializer would use the
 * field names, including those of the nested ProductListBean and ClientInfo. Four public constants
 * hold the method and mode strings listed in the field comments, for use with setPayMethod and
 * setPayMode.
 */
package com.netease.a14.bean;

import java.util.List;

public class CreateOrderParam {
    /**
     * 支付方式类型: alipay(支付宝)、weixinpay(微信支付)
     */
    private String payMethod;
    /**
     * 支付方式对应适配类型：app、h5
     */
    private String payMode;
    /**
     * 商户订单号
     */
    private String gas3OrderId;
    /**
     * 客户端信息
     */
    private ClientInfo clientInfo;
    /**
     * Stored on its own as a float; nothing in this class derives it from the product list, so the
     * caller must keep the two consistent.
     */
    private float price;
    /**
     * Null until setProductList is called, and the list passed in is stored as given.
     */
    private List<ProductListBean> productList;
    /**
     * ALI_TYPE goes with ALI_MODE and WX_TYPE with WX_MODE, matching the pairs in the field
     * comments; the setters accept any string and do not enforce the pairing.
     */
    public static final String ALI_TYPE="alipay";
    public static final String WX_TYPE="weixinpay";
    public static final String WX_MODE="h5";
    public static final String ALI_MODE="app";

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public String getGas3OrderId() {
        return gas3OrderId;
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

    public void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setGas3OrderId(String gas3OrderId) {
        this.gas3OrderId = gas3OrderId;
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

    public static class ProductListBean {
        /**
         * Both the current and the original price are stored, and no discount is computed from
         * them here.
         */
        private float currentPrice;
        private float originalPrice;
        /**
         * Declared as float even though it is a count, unlike the int chargeCount in the order
         * parameter classes.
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

    /**
     * These four fields have no access modifier, so other classes in this package can read and
     * write them directly as well as through the accessors.
     */
    public static class ClientInfo {
        String appChannel;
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
}
