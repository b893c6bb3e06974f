package com.project.users.dhamultan.Interfaces;

public interface INetworkResponseListener {

    /**
     * Receives one network result; requestTag lets a single listener tell its requests apart.
     */
    void onNetworkResponse(int statusCode, String message, String requestTag, Object data);
}
