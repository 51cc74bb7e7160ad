/*
 * Rating prompt contract with two choices, rate now or later.
 */
package com.selrorex.app_type1.presenter;

public interface IRatePresenter {
    void rate();

    void later();
}
