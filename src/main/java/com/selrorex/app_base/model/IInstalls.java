/*
 * Two install counts, current and total, as plain ints.
 */
package com.selrorex.app_base.model;

public interface IInstalls {

    int current();

    int total();

}
