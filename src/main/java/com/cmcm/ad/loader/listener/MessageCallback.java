/*
 * Callback that receives one message as a JSON string.
 */
package com.cmcm.ad.loader.listener;

public interface MessageCallback {
    void onMessage(String json);
}
