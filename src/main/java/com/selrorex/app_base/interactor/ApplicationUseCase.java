/*
 * Holds app-level state (the chosen location, the rate answer and the add-more-locations flag),
 * loading it from the repository at construction and writing each change back. Location and rate
 * changes are pushed to every registered observer after being stored. It also builds a share link
 * once through the referrer utility and opens a system share chooser with a message followed by
 * that link.
 */
package com.selrorex.app_base.interactor;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.crypt.ICrypt;
import com.selrorex.app_base.model.ILocation;
import com.selrorex.app_base.model.Rate;
import com.selrorex.app_base.repository.IApplicationRepository;
import com.selrorex.app_base.utils.ReferrerUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ApplicationUseCase implements IApplicationUseCase {

    private final Set<Observer> observers = new LinkedHashSet<>();

    private final Context context;

    private final IApplicationRepository repository;

    private final String shareLink;

    private @Nullable ILocation location;

    private @Nullable Rate rate;
    private boolean addMoreLocations;

    public ApplicationUseCase(@NonNull Context context, @NonNull IApplicationRepository repository, @NonNull ICrypt crypt, @NonNull String deviceId) {
        this.context = context;
        this.repository = repository;
        this.shareLink = ReferrerUtils.googlePlayAppReferrerUrl(context, crypt, deviceId);
        this.location = repository.location();
        this.rate = repository.rate();
        this.addMoreLocations = repository.addMoreLocations();
    }

    @Override
    public void register(@NonNull Observer observer) {
        this.observers.add(observer);
    }

    @Override
    public void unregister(@NonNull Observer observer) {
        this.observers.remove(observer);
    }

    @Nullable
    @Override
    public ILocation location() {
        return location;
    }

    @Override
    public void location(@Nullable ILocation location) {
        this.location = location;
        repository.location(location);
        for (Observer observer : observers) {
            observer.onLocationChanged(location);
        }
    }

    @NonNull
    @Override
    public String shareLink() {
        return shareLink;
    }

    /**
     * NEW_TASK is set on the chooser because it is started from a Context that need not be an
     * Activity. The extra text is the message, a blank line, then the link.
     */
    @Override
    public void share(@NonNull String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }
        intent.putExtra(Intent.EXTRA_TEXT, message + "\n\n" + shareLink);
        Intent chooser = Intent.createChooser(intent, "Share via");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);

    }

    @NonNull
    @Override
    public Rate rate() {
        return this.rate;
    }

    /**
     * Setting any rate turns the add-more-locations flag back on, and both values are stored
     * before observers are told.
     */
    @Override
    public void rate(@NonNull Rate rate) {
        this.rate = rate;
        addMoreLocations = true;
        repository.rate(rate);
        repository.addMoreLocations(addMoreLocations);
        for (Observer observer : observers) {
            observer.onRateChanged(rate);
        }

    }

    /**
     * Only a YES rate defers to the stored flag; every other rate returns true.
     */
    @Override
    public boolean isAddMoreLocations(long disableTime) {
        switch (rate) {
            case YES:
                return addMoreLocations;
            default:
                break;
        }
        return true;
    }

    /**
     * Clears the flag, so with a YES rate isAddMoreLocations returns false until rate() is called
     * again.
     */
    @Override
    public void addMoreLocations() {
        addMoreLocations = false;
        repository.addMoreLocations(addMoreLocations);
    }
}
