/*
 * Broadcasts named events synchronously to every registered observer in registration order and
 * keeps no other state. Each observer callback runs on the caller's thread, and registering the
 * same observer twice has no effect.
 */
package com.selrorex.app_base.interactor;

import android.support.annotation.NonNull;

import com.selrorex.app_base.model.IEvent;

import java.util.LinkedHashSet;
import java.util.Set;

public final class EventUseCase implements IEventUseCase {

    private final Set<Observer> observers = new LinkedHashSet<>();

    @Override
    public void register(@NonNull Observer observer) {
        observers.add(observer);
    }

    @Override
    public void unregister(@NonNull Observer observer) {
        observers.remove(observer);
    }

    @Override
    public void event(@NonNull IEvent.Name event) {
        for (Observer observer : observers) {
            observer.onEvent(event);
        }
    }

}
