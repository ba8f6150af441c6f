/*
 * Tracks a batch of asynchronous operations, each identified by a marker object. When the number
 * of reported results equals the number of markers, it calls the ended callback. Callers register
 * every marker before the operations start and set the callback with loopEnded. Each operation
 * then reports through registerEvent_Success or registerEvent_Fail with its marker. The callback
 * receives all registered markers in HashMap iteration order.
 */
package com.weltanix.recoveryonair.framework.codeFlow.promise.my.loop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLoopPromise {

    enum MarkerStateEnum {
        callbackWasNotInvokedYet,

        callbackResultSuccess,
        callbackResultFail
    }

    /**
     * The map's size is the expected result count; registering the same marker twice does not
     * raise it.
     */
    private HashMap<Object, MarkerStateEnum> loopMarkersStates = new HashMap<>();

    /**
     * Counts reports, not distinct markers, so each marker is expected to report once. With
     * markers A, B and C, two reports for A plus one for B reach 3 and complete the loop.
     */
    private int countEventsCompleted = 0;

    private LoopPromiseCallback callback_Ended = null;
    private LoopPromiseCallback callback_EndedSuccess = null;
    private LoopPromiseCallback callback_EndedFail = null;

    private ConvHelper convHelper = new ConvHelper();



    /**
     * Use this method before loop start.
     */
    public void registerMarker(Object marker) {
        loopMarkersStates.put(marker, MarkerStateEnum.callbackWasNotInvokedYet);
    }

    public void registerEvent_Success(Object marker) {
        countEventsCompleted++;

        loopMarkersStates.put(marker, MarkerStateEnum.callbackResultSuccess);
        // callback_Ended is called without a null check, so loopEnded must be set before the last
        // report arrives.
        if (checkIfLoopCompleted()){
            List<Object> markers = convHelper.conv_ToMarkerList();
            callback_Ended.event(markers);
        }
    }
    public void registerEvent_Fail(Object marker) {
        countEventsCompleted++;

        loopMarkersStates.put(marker, MarkerStateEnum.callbackResultFail);
        if (checkIfLoopCompleted()){
            List<Object> markers = convHelper.conv_ToMarkerList();
            callback_Ended.event(markers);
        }
    }





    public void loopEnded(LoopPromiseCallback callback) {
        callback_Ended = callback;
    }

    public void loopEndedSuccess(LoopPromiseCallback callback) {
        callback_EndedSuccess = callback;
    }

    public void loopEndedFail(LoopPromiseCallback callback) {
        callback_EndedFail = callback;
    }




    /**
     * With three markers registered, the third report makes 3 == 3 and triggers completion.
     */
    private boolean checkIfLoopCompleted(){
        return countEventsCompleted == loopMarkersStates.size();
    }


    class ConvHelper{
        /**
         * Only the marker keys are copied out; their success or fail states are not passed to the
         * callback.
         */
        private List<Object> conv_ToMarkerList(){
            List<Object> res = new ArrayList<>();
            for (Map.Entry<Object, MarkerStateEnum> entry : loopMarkersStates.entrySet()) {
                Object key = entry.getKey();

                res.add(key);
            }

            return res;
        }
    }
}
