/*
 * Mutable location value made of a name and a dns string. It overrides equals and hashCode so that
 * two instances with the same pair count as one.
 */
package com.selrorex.app_base.data;

import com.selrorex.app_base.model.ILocation;

import java.util.Arrays;

public final class Location implements ILocation {
    private String name;
    private String dns;

    @Override
    public String name() {
        return name;
    }

    public void name(String name) {
        this.name = name;
    }

    @Override
    public String dns() {
        return dns;
    }

    public void dns(String dns) {
        this.dns = dns;
    }

    /**
     * Locations are equal by value, so a stored location matches the same entry of a config list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Also false for null, because instanceof fails on null.
        if (!(o instanceof Location)) return false;
        Location other = (Location) o;
        // Arrays.equals compares name to name and dns to dns with null-aware equals; for example,
        // two locations with null names and the same dns are equal.
        return Arrays.equals(new Object[]{name, dns}, new Object[]{other.name, other.dns});
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal locations hash alike; the pair of nulls
        // gives 31*(31*1+0)+0 = 961.
        return Arrays.hashCode(new Object[]{name, dns});
    }
}
