/*
 * Empty marker type for actions that an event carries; it declares no methods.
 */
package com.selrorex.app_base.model;

public interface IAction {
}
