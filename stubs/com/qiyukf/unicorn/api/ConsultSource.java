/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn / com.qiyukf.nimlib), which no
 * registry serves: 
 * where a consultation starts from, and the queue it asks for.
 */
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public String uri;
    public String title;
    public String custom;
    public long groupId;
    public boolean robotFirst;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
