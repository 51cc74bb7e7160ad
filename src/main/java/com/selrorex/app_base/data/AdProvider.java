/*
 * Mutable value holder for one ad source: its type, unit id and weight. It can be built empty and
 * filled through setters, or built in one call.
 */
package com.selrorex.app_base.data;

import com.selrorex.app_base.model.IAdProvider;

public final class AdProvider implements IAdProvider {
    private IAdProvider.Type type;
    private String unitId;
    private int weight;

    /**
     * Leaves type and unitId null and weight 0 until the setters run.
     */
    public AdProvider() {
    }

    /**
     * Values are stored as given; weight is not range-checked, so zero or negative values are
     * kept.
     */
    public AdProvider(IAdProvider.Type type, String unitId, int weight) {
        this.type = type;
        this.unitId = unitId;
        this.weight = weight;
    }

    @Override
    public IAdProvider.Type type() {
        return type;
    }

    public void type(IAdProvider.Type type) {
        this.type = type;
    }

    @Override
    public String unitId() {
        return unitId;
    }

    public void unitId(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public int weight() {
        return weight;
    }

    public void weight(int weight) {
        this.weight = weight;
    }
}
