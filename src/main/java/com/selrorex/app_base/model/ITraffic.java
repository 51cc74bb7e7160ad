/*
 * Traffic as a limit and a used amount, both longs.
 */
package com.selrorex.app_base.model;

public interface ITraffic {

    long limit();

    long used();

}
