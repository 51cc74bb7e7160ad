/*
 * Mutable holder for two install counts, total and current.
 */
package com.selrorex.app_base.data;

import com.selrorex.app_base.model.IInstalls;

public final class Installs implements IInstalls {
    /**
     * Both default to 0, and nothing checks that current stays at or below total.
     */
    private int total;
    private int current;

    @Override
    public int total() {
        return total;
    }

    public void total(int total) {
        this.total = total;
    }

    @Override
    public int current() {
        return current;
    }

    public void current(int current) {
        this.current = current;
    }
}
