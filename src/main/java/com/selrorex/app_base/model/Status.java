/*
 * Connection states: disconnected, connecting, connected, or failed with an error.
 */
package com.selrorex.app_base.model;

public enum Status {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    ERROR
}
