/*
 * Mutable holder pairing an event name with the actions tied to it.
 */
package com.selrorex.app_base.data;

import com.selrorex.app_base.model.IAction;
import com.selrorex.app_base.model.IEvent;

public final class Event implements IEvent {
    private IEvent.Name name;
    private IAction[] actions;

    @Override
    public IEvent.Name name() {
        return name;
    }

    public void name(IEvent.Name name) {
        this.name = name;
    }

    @Override
    public IAction[] actions() {
        // Returns the stored array itself, or null if never set; it is not copied.
        return actions;
    }

    public void actions(IAction[] actions) {
        this.actions = actions;
    }
}
