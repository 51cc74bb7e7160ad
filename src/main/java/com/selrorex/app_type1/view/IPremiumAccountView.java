/*
 * Declares one callback that builds the premium account screen from a non-null URL.
 */
package com.selrorex.app_type1.view;

import android.support.annotation.NonNull;

public interface IPremiumAccountView {

    void create(@NonNull String url);

}
