/*
 * Android Handler that turns a Message's what code into a call on an optional LoadListener. For
 * the payload callbacks it passes the value stored under "result" in the message's data Bundle.
 */
package com.taltalia.eye.publico.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taltalia.eye.publico.listener.LoadListener;

public class LoadHandler extends Handler {

    /**
     * Null when built by the first two constructors; every callback is then skipped.
     */
    private LoadListener listener;

    public LoadHandler(){
        super();
    }

    public LoadHandler(Looper looper) {
        super(looper);
    }

    /**
     * Uses the looper-less Handler constructor, which binds to the Looper of the thread that
     * creates it.
     */
    public LoadHandler(LoadListener listener){
        this.listener = listener;
    }

    public LoadHandler(Looper looper,LoadListener listener){
        super(looper);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        // Codes other than 0, -1, 1, 2, 3 and 8 are ignored, and each case does nothing when no
        // listener is set.
        switch (msg.what){
            // start
            case 0:
                if (null != listener)
                    listener.onStart();
                break;
            // fail
            case -1:
                if (null != listener){
                    // Both fail callbacks run: the no-argument one first, then the one with the
                    // payload.
                    listener.onFail();
                    listener.onFail(bundle != null ? bundle.get("result"):null);
                }
                break;
            // success
            case 1:
                if(null != listener)
                    listener.onSuccess(bundle != null ? bundle.get("result"):null);
                break;
            // partial update
            case 2:
                if (null != listener)
                listener.onHalfLoad(bundle != null ? bundle.get("result"):null);
                break;
            // page update
            case 3:
                if (null != listener)
                    listener.onLittleData(bundle!=null?bundle.get("result"):null);
                break;
            // complete
            case 8:
                if (null != listener)
                    listener.onComplete(bundle != null ? bundle.get("result"):null);
                break;
        }
    }
}
