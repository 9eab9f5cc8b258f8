package com.special.connector.assistant;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The assistant that acts on app events, reached through the route "/assistant/service".
 * Event 3 is the features alarm.
 */
public interface IAssistantProvider extends IProvider {
    void handleEvent(int event);
}
