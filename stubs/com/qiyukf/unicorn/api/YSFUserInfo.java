/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn / com.qiyukf.nimlib), which no
 * registry serves: 
 * the user info the app passes (id and a JSON list of CRM fields).
 */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
