/*
 * Base for ad sources: the final loadAd submits doLoad as a task to AdExecutor's executor, so
 * subclasses implement only doLoad and every load goes through that executor.
 */
package com.cmcm.ad.manager.source;

import com.cmcm.ad.manager.callback.AdLoadCallback;
import com.cmcm.ad.manager.callback.AdSource;
import com.cmcm.ad.thread.AdExecutor;

public abstract class AbstractAdSource implements AdSource {

    @Override
    public final void loadAd(final boolean isPreload, final AdLoadCallback callback) {
        AdExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                doLoad(isPreload, callback);
            }
        });
    }

    protected abstract void doLoad(boolean isPreload, AdLoadCallback callback);
}
