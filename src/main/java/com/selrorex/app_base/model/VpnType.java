package com.selrorex.app_base.model;

/**
 * VpnType is the account tier.
 */
public enum VpnType {
    /**
     * limited use time
     */
    FREE,

    /**
     * unlimited use time
     * <p>
     * limited traffic
     */
    PREMIUM,
}
