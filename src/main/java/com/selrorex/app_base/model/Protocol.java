/*
 * Transport protocol choice for the connection: UDP or TCP.
 */
package com.selrorex.app_base.model;

public enum Protocol {
    UDP,
    TCP,
}
