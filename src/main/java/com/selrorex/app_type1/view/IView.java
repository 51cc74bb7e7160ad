/*
 * Base for screens that a Navigator opens or closes by interface class, for example
 * show(IRateView.class).
 */
package com.selrorex.app_type1.view;

import android.support.annotation.NonNull;

public interface IView {

    interface Navigator {

        void show(@NonNull Class<? extends IView> clazz);

        void close(@NonNull Class<? extends IView> clazz);
    }
}
