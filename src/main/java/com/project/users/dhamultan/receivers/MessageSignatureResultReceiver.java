/*
 * A ResultReceiver that passes each incoming result to a listener which can be attached or swapped
 * after construction.
 */
package com.project.users.dhamultan.receivers;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Hands every result it receives on to the Receiver set with setReceiver.
 */
public class MessageSignatureResultReceiver extends ResultReceiver {
    /**
     * Results that arrive while this is null are dropped, not queued for a later listener.
     */
    private Receiver receiver;

    public MessageSignatureResultReceiver(Handler handler) {
        // With a non-null handler, ResultReceiver delivers each result by posting it to that
        // handler's thread. With a null handler, delivery runs on the sending thread.
        super(handler);
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (receiver != null) {
            receiver.onReceiveResult(resultCode, resultData);
        }
    }

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle data);
    }
}
