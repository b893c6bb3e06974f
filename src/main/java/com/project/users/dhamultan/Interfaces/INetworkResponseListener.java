package com.project.users.dhamultan.Interfaces;

public interface INetworkResponseListener {

    /**
     * Receives one network result; reqId lets a single listener tell its requests apart.
     */
    void onNetworkResponse(int reqId, String result, String errorMsg, Object data);
}
