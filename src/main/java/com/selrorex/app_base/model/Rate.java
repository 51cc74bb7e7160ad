package com.selrorex.app_base.model;

/**
 * Rate values are stored by name() in ApplicationRepository, so renaming one breaks saved values.
 */
public enum Rate {
    NONE, // rate action not shown
    YES,  // rate action shown and selected YES option
    LATER // rate action shown but selected LATER option
}
