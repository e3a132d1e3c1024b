/*
 * Field-less marker with an empty no-argument constructor; instances carry no data.
 */
package com.netease.avg.a13.event;

public class Event360 {
    public Event360(){

    }
}
