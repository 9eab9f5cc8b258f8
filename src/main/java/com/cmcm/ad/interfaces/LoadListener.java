package com.cmcm.ad.interfaces;

/**
 * Receives what an AdLoader loads.
 */
public interface LoadListener {
}
