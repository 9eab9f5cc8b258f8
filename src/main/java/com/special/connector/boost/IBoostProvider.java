package com.special.connector.boost;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The memory booster, reached through the router at "/boost/ProcessManagerActivity".
 */
public interface IBoostProvider extends IProvider {

    /**
     * The share of memory in use, 0 to 100.
     */
    int getMemoryPercent();
}
