/*
 * A cancelable dialog listing locations for the user to pick. A presenter is injected in onCreate
 * and drives the dialog through ILocationView calls. The list is bound and the presenter created
 * in onShow, started and stopped with the fragment, and destroyed when the dialog is dismissed.
 * Picking a row passes that location to the presenter and closes the dialog.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerLocationViewComponent;
import com.selrorex.app.di.module.LocationViewModule;
import com.selrorex.app_base.model.ILocation;
import com.selrorex.app_type1.presenter.ILocationPresenter;
import com.selrorex.app_type1.view.ILocationView;
import com.selrorex.app_type1.view.IRateView;
import com.selrorex.app_type1.view.IView;

import javax.inject.Inject;

public final class LocationDialog extends BaseDialog implements DialogInterface.OnShowListener, ILocationView {

    @Inject
    protected ILocationPresenter presenter;

    @BindView(R.id.pb_location)
    protected ProgressBar progress;

    @BindView(R.id.rv_location_list)
    protected RecyclerView locationList;

    @BindView(R.id.btn_add_more_locations)
    protected Button btnAddMoreLocations;

    private LocationAdapter adapter;
    private IView.Navigator navigator;

    private static final boolean CANCELABLE = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement IView.Navigator, or this cast throws. The navigator is
        // later used to open the rate view.
        this.navigator = (IView.Navigator) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(CANCELABLE);
        // The dependency component is built per dialog with this instance as the view, and fills
        // the presenter field before any lifecycle method uses it.
        DaggerLocationViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .locationViewModule(new LocationViewModule(this))
                .build()
                .inject(this);
        // The adapter is created here, before any views exist, so the presenter can push data once
        // onShow attaches it.
        this.adapter = new LocationAdapter();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_FreeVpn_Dialog_Location);
        builder.setCancelable(CANCELABLE);
        builder.setTitle(R.string.select_location);
        builder.setView(R.layout.view_location);
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter's start and stop follow the fragment's own start and stop.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The presenter is destroyed on every dismiss: a row click, the Cancel button, or a back
        // press.
        presenter.destroy();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The layout exists only after the dialog is shown, so views are bound to the dialog here
        // rather than in onCreateDialog.
        ButterKnife.bind(this, getDialog());
        locationList.setLayoutManager(new LinearLayoutManager(getContext()));
        locationList.setAdapter(adapter);
        // The presenter is created only after the list and adapter are ready to receive results.
        presenter.create();
    }

    @OnClick(R.id.btn_add_more_locations)
    public void onAddMoreLocations() {
        presenter.addMoreLocations();
    }

    @Override
    public void showLoading() {
        // While loading, only the progress bar is visible; the list and the button are hidden.
        progress.setVisibility(View.VISIBLE);
        locationList.setVisibility(View.GONE);
        btnAddMoreLocations.setVisibility(View.GONE);
    }

    @Override
    public void showLocationList(@NonNull ILocation[] data, @Nullable ILocation selected) {
        progress.setVisibility(View.GONE);
        locationList.setVisibility(View.VISIBLE);
        // The list becomes visible, but the button keeps its current visibility until
        // showAddMoreLocations sets it.
        adapter.updateData(data, selected);
    }

    @Override
    public void showAddMoreLocations(boolean show) {
        btnAddMoreLocations.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRateView() {
        navigator.show(IRateView.class);
    }

    protected final class LocationAdapter extends RecyclerView.Adapter<LocationViewHolder> {

        @Nullable
        private ILocation[] data;

        @Nullable
        protected ILocation selected;

        @Override
        public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
            return new LocationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(LocationViewHolder holder, int position) {
            // With no data, getItemCount is zero, so this guard only matters if a bind still
            // arrives.
            if (null == data) return;
            ILocation location = data[position];
            // A row is checked when it equals the selected location. A null selection leaves every
            // row unchecked.
            holder.onBind(location, selected != null && selected.equals(location));
        }

        @Override
        public int getItemCount() {
            return data != null ? data.length : 0;
        }

        public void updateData(@Nullable ILocation[] data, @Nullable ILocation selected) {
            this.data = data;
            this.selected = selected;
            // Every update redraws the whole list, since there is no per-item diff.
            notifyDataSetChanged();
        }

    }

    protected final class LocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @NonNull
        private final TextView tvName;

        @NonNull
        private final RadioButton rbState;

        private ILocation location;

        public LocationViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            rbState = itemView.findViewById(R.id.rb_state);
            itemView.setOnClickListener(this);
        }

        public void onBind(@NonNull ILocation location, boolean isSelected) {
            // The bound location is kept so that a click reports the row currently shown. A
            // recycled holder takes its new row's value.
            this.location = location;
            tvName.setText(location.name());
            rbState.setChecked(isSelected);
        }

        @Override
        public void onClick(View v) {
            // The choice is handed to the presenter before dismissing, because dismissing destroys
            // the presenter.
            presenter.location(location);
            dismiss();
        }
    }

}
