/*
 * Runs as a scheduled job that starts the push client when the network is connected and stops it
 * otherwise, each time the system runs the job.
 */
package cn.xiaoneng.xpush.pushxiaoneng;

import android.app.job.JobParameters;
import android.app.job.JobService;

import cn.xiaoneng.utils.NtLog;
import cn.xiaoneng.xpush.manager.InternetStatus;

public class XpushJobService extends JobService{
    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        // The whole job runs synchronously here, so it is already done when onStartJob returns.
        if(InternetStatus.isConnected(getApplicationContext())){
            NtLog.i_ui("InternetStatus.isConnected=true");
            XPushIMClient.initXPushIM(getApplicationContext());
        }else {
            NtLog.i_ui("InternetStatus.isConnected=false");
            XPushIMClient.stopXPushIM();
        }
        //true表示这个任务还未完成即开启子线程处理任务，有结束任务需要调用jobFinished。
        return false;
    }
    //任务停止回调，如果当前任务已完成，不会触发
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // In JobService, returning true asks the scheduler to run the job again if it is stopped
        // before it finishes.
        return true;
    }
}
