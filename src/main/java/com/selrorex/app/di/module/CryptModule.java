/*
 * Provides ICrypt as a new Crypt built without arguments; the application use case and the remote
 * config repository consume it.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.di.PerApp;
import com.selrorex.app_base.crypt.Crypt;
import com.selrorex.app_base.crypt.ICrypt;

import dagger.Module;
import dagger.Provides;

@Module
public final class CryptModule {

    @Provides
    @PerApp
    ICrypt provideCrypt() {
        return new Crypt();
    }
}
