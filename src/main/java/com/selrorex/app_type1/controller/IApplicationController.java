/*
 * Entry point with a single start call, which ApplicationController uses to wire the use cases.
 */
package com.selrorex.app_type1.controller;

public interface IApplicationController {
    void start();
}
