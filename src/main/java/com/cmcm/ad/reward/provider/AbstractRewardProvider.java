/*
 * Base for reward ad sources whose final load hands the subclass's doLoad, with the same
 * arguments, to the executor from AdExecutor.getExecutor(). load therefore returns without
 * waiting, and subclasses implement only doLoad, which reports its results through the listener
 * rather than a return value.
 */
package com.cmcm.ad.reward.provider;

import com.cmcm.ad.thread.AdExecutor;
import com.cmcm.ad.reward.api.AdLoadListener;
import com.cmcm.ad.reward.api.AdSourceLoader;

public abstract class AbstractRewardProvider implements AdSourceLoader {
    protected abstract void doLoad(boolean isTest, int screenOrientation, AdLoadListener listener);

    @Override
    public final void load(final boolean isTest, final int screenOrientation, final AdLoadListener listener) {
        AdExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AbstractRewardProvider.this.doLoad(isTest, screenOrientation, listener);
            }
        });
    }
}
