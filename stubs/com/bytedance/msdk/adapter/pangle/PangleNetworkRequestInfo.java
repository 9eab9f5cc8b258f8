package com.bytedance.msdk.adapter.pangle;

/**
 * Stand-in for the TT mediation SDK's Pangle request info (see README): the app id and the slot
 * id the mediation asks Pangle with; unused without the network.
 */
public class PangleNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String slotId) {
    }
}
