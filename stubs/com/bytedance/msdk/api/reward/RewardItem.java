package com.bytedance.msdk.api.reward;

/**
 * Stand-in for the TT mediation SDK's reward (see README); the placeholder ad grants none.
 */
public interface RewardItem {
}
