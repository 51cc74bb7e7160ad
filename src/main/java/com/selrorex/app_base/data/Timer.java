/*
 * Mutable holder for a timer state: an enabled flag and the install counts attached to it.
 */
package com.selrorex.app_base.data;

import com.selrorex.app_base.model.IInstalls;
import com.selrorex.app_base.model.ITimer;

public final class Timer implements ITimer {
    private boolean enabled;
    private IInstalls installs;

    @Override
    public boolean enabled() {
        return enabled;
    }

    public void enabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public IInstalls installs() {
        // Null until installs(...) is called; enabled defaults to false.
        return installs;
    }

    public void installs(IInstalls installs) {
        this.installs = installs;
    }
}
