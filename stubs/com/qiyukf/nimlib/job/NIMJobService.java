/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn / com.qiyukf.nimlib), which no
 * registry serves: 
 * the SDK's job service, which the app stops on exit. It schedules no work here.
 */
package com.qiyukf.nimlib.job;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class NIMJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
