/*
 * Drives the location picker by choosing the location list the view shows and whether an add-more
 * button appears. The choice depends on the user type, the rating state and the config. create
 * registers for application, config and user updates, and destroy unregisters them. Config
 * refreshes and user type changes redraw the list. Picking a location records an event and stores
 * it in the application use case. Asking for more unlocks the full list for users who rated.
 * Otherwise it shows the rate view, and from the third such click the full list is shown anyway.
 */
package com.selrorex.app_type1.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_base.model.IConfig;
import com.selrorex.app_base.model.IEvent;
import com.selrorex.app_base.model.ILocation;
import com.selrorex.app_base.model.IUser;
import com.selrorex.app_base.model.Rate;
import com.selrorex.app_base.model.VpnType;
import com.selrorex.app_type1.view.ILocationView;

public final class LocationPresenter implements
        ILocationPresenter,
        IApplicationUseCase.Observer,
        IConfigUseCase.Observer,
        IUserUseCase.Observer {

    private final ILocationView view;

    private final IEventUseCase eventUseCase;

    private final IApplicationUseCase applicationUseCase;

    private final IConfigUseCase configUseCase;

    private final IUserUseCase userUseCase;

    /**
     * Counts add-more clicks made without a Rate.YES rating; create resets it to zero.
     */
    private int addMoreLocationClicked;

    public LocationPresenter(@NonNull ILocationView view,
                             @NonNull IEventUseCase eventUseCase,
                             @NonNull IApplicationUseCase applicationUseCase,
                             @NonNull IConfigUseCase configUseCase,
                             @NonNull IUserUseCase userUseCase) {
        this.view = view;
        this.eventUseCase = eventUseCase;
        this.applicationUseCase = applicationUseCase;
        this.configUseCase = configUseCase;
        this.userUseCase = userUseCase;
    }

    @Override
    public void create() {
        applicationUseCase.register(this);
        configUseCase.register(this);
        userUseCase.register(this);
        configUseCase.loadConfig();
        updateLocations(userUseCase.user().type(), configUseCase.config(), isAddMoreLocations());
        // The counter resets on every create, so the three-click count starts over each time the
        // view is created.
        addMoreLocationClicked = 0;
    }

    @Override
    public void start() {
        eventUseCase.event(IEvent.Name.SHOW_LOCATION_VIEW);
    }

    @Override
    public void stop() {
        // Do nothing
    }

    @Override
    public void destroy() {
        applicationUseCase.unregister(this);
        configUseCase.unregister(this);
        userUseCase.unregister(this);
    }

    @Override
    public void location(@NonNull ILocation location) {
        eventUseCase.event(IEvent.Name.LOCATION_SELECTED);
        applicationUseCase.location(location);
    }

    @Override
    public void addMoreLocations() {
        eventUseCase.event(IEvent.Name.ADD_MORE_LOCATIONS_CLICKED);

        if (Rate.YES == applicationUseCase.rate()) {
            applicationUseCase.addMoreLocations();
            // After applicationUseCase.addMoreLocations(), the list is redrawn with FREE and
            // false, which selects fullLocations and hides the add-more button.
            updateLocations(VpnType.FREE, configUseCase.config(), false);
        } else {
            addMoreLocationClicked++;

            // Example: clicks one and two only show the rate view; the third and later clicks also
            // redraw with false, which shows the full list to non-premium users and hides the
            // button.
            if (addMoreLocationClicked >= 3) {
                updateLocations(userUseCase.user().type(), configUseCase.config(), false);
            }

            view.showRateView();
        }
    }

    @Override
    public void onLocationChanged(@Nullable ILocation location) {
        // Do nothing
    }

    @Override
    public void onRateChanged(@NonNull Rate rate) {
        // Do nothing
    }

    @Override
    public void onConfigSuccess(@NonNull IConfig config) {
        updateLocations(userUseCase.user().type(), config, isAddMoreLocations());
    }

    @Override
    public void onConfigError(@NonNull Throwable throwable) {
        // Do nothing
    }

    @Override
    public void onUserSuccess(@NonNull IUser user, boolean isTypeChanged) {
        if (isTypeChanged) {
            updateLocations(user.type(), configUseCase.config(), isAddMoreLocations());
        }
    }

    @Override
    public void onUserError(@NonNull Throwable throwable) {
        // Do nothing
    }

    /**
     * Premium users always get premiumLocations with no add-more button. For other types, true
     * means the smaller freeLocations list with the button shown, and false means fullLocations
     * with the button hidden.
     */
    private void updateLocations(@NonNull VpnType type, @NonNull IConfig config, boolean addMoreLocations) {
        final ILocation[] locations;

        if (VpnType.PREMIUM == type) {
            locations = config.premiumLocations();
            view.showAddMoreLocations(false);
        } else {
            if (addMoreLocations) {
                locations = config.freeLocations();
            } else {
                locations = config.fullLocations();
            }
            view.showAddMoreLocations(addMoreLocations);
        }

        // A null list makes the view show loading instead; a later onConfigSuccess or user type
        // change redraws it.
        if (locations != null) {
            view.showLocationList(locations, applicationUseCase.location());
        } else {
            view.showLoading();
        }
    }

    /**
     * The decision is left to the application use case, which receives the config's
     * askRateDelayMillis.
     */
    private boolean isAddMoreLocations() {
        return applicationUseCase.isAddMoreLocations(configUseCase.config().askRateDelayMillis());
    }
}
