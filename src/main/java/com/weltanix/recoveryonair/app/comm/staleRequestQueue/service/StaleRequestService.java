package com.weltanix.recoveryonair.app.comm.staleRequestQueue.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.QueueState;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.StaleQueueProcessor;
import com.weltanix.recoveryonair.app.global.GlobalInfo;

/**
 * Works through the stale request queue on a background thread, one task per message. It stops
 * itself once the queue reports no tasks.
 */
public class StaleRequestService extends Service {

    private StaleQueueProcessor staleQueueProcessor =
            GlobalInfo.staleQueueManager.staleQueueProcessor;

    private ServiceHandler mServiceHandler;
    private Looper mServiceLooper;

    /**
     * Only read and written on the handler thread, so no lock is needed. It keeps repeated start
     * requests from starting a second loop.
     */
    private boolean isNextTaskLoopStarted = false;

    /**
     * Runs one task, then schedules the next step from the returned state: 100 ms while tasks
     * remain, one minute after the end is reached, and no further message when there are no tasks.
     */
    private void nextTaskLoop() {

        QueueState queueState = staleQueueProcessor.executeNextTask();

        Message msg = mServiceHandler.obtainMessage();
        // Continue messages need no start ID, since only arg2 selects the message type.
        msg.arg2 = MessageTypes.NextTaskLoop_Continue;

        switch(queueState) {
            case InTheMiddle:
                mServiceHandler.sendMessageDelayed(msg, 100L);
                break;
            case EndReached:
                mServiceHandler.sendMessageDelayed(msg, 1000 * 60);//1 minute
                break;
            case NoTasks:
                // Nothing is posted on this path, so the loop ends here.
                stopSelf();
                break;
            default:
                break;
        }
    }

    static class MessageTypes {

        public static final int NextTaskLoop_Start = 1;
        public static final int NextTaskLoop_Continue = 2;
    }

    @Override
    public void onCreate() {
        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.  We also make it
        // background priority so CPU-intensive work will not disrupt our UI.
        HandlerThread thread = new HandlerThread(
                "ServiceStartArguments",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // A sticky service restarted by the system receives a null intent; it starts the loop too,
        // so the service stops itself once no tasks are left.
        // For each start request, send a message to start the task loop,
        // carrying the start ID
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.arg2 = MessageTypes.NextTaskLoop_Start;
        mServiceHandler.sendMessage(msg);

        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }

    @Override
    public void onDestroy() {
        // Quitting the looper ends the handler thread and drops messages still queued, including a
        // pending delayed continue.
        mServiceHandler.getLooper().quit();
    }



    // Handler that receives messages from the thread
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            // arg2 carries the message type. arg1 holds the start ID only on start messages.
            int messageType = msg.arg2;

            switch (messageType) {
                case MessageTypes.NextTaskLoop_Start:
                    // the loop is started only once, later start requests are ignored
                    if (!isNextTaskLoopStarted) {
                        isNextTaskLoopStarted = true;

                        Message msg2 = mServiceHandler.obtainMessage();
                        msg2.arg2 = MessageTypes.NextTaskLoop_Continue;
                        mServiceHandler.sendMessageDelayed(msg2, 100L);
                    }
                    break;
                case MessageTypes.NextTaskLoop_Continue:
                    nextTaskLoop();
                    break;
                default:
                    // Any other arg2 value throws on the handler thread.
                    throw new RuntimeException("Unknown command: " + messageType);
            }
        }
    }
}
