package com.selrorex.app_base;

import android.support.annotation.NonNull;

/**
 * Implemented by the Application; the receivers hand the boot and install-referrer broadcasts to it.
 */
public interface IApplicationDelegate {

    void boot();

    /**
     * Callers must pass a non-null referrer string.
     */
    void referrer(@NonNull String referrer);

}
