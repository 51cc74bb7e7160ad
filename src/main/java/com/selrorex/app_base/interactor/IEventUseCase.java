/*
 * Contract for broadcasting named app events to registered observers, as EventUseCase does.
 */
package com.selrorex.app_base.interactor;

import android.support.annotation.NonNull;

import com.selrorex.app_base.model.IEvent;

public interface IEventUseCase {

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    void event(@NonNull IEvent.Name event);

    interface Observer {

        void onEvent(@NonNull IEvent.Name event);

    }

}
