/*
 * Mutable holder for a traffic limit and the amount used.
 */
package com.selrorex.app_base.data;

import com.selrorex.app_base.model.ITraffic;

public final class Traffic implements ITraffic {
    /**
     * Both default to 0; nothing enforces that used stays at or below limit.
     */
    private long limit;
    private long used;

    @Override
    public long limit() {
        return limit;
    }

    public void limit(long limit) {
        this.limit = limit;
    }

    @Override
    public long used() {
        return used;
    }

    public void used(long used) {
        this.used = used;
    }
}
