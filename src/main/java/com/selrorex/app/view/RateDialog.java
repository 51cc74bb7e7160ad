/*
 * Cancelable rating prompt whose presenter is injected through a Dagger component in onCreate. The
 * dialog inflates its own layout, and its views are looked up and wired in onShow because they
 * exist only once it is shown. The rate button calls presenter.rate() and dismisses. Canceling in
 * any way, including the close button, calls presenter.later(). showGooglePlayRateView is the
 * presenter-facing hook that opens the store rating page.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerRateViewComponent;
import com.selrorex.app.di.module.RateViewModule;
import com.selrorex.app_base.utils.NavigationUtils;
import com.selrorex.app_type1.presenter.IRatePresenter;
import com.selrorex.app_type1.view.IRateView;

import javax.inject.Inject;

public final class RateDialog extends BaseDialog implements IRateView, DialogInterface.OnShowListener {

    /**
     * The same flag is applied to the fragment and to the AlertDialog so both agree on back-press
     * and outside-touch handling.
     */
    private static final boolean CANCELABLE = true;

    @Inject
    protected IRatePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(CANCELABLE);
        DaggerRateViewComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .rateViewModule(new RateViewModule(this))
                .build()
                .inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_FreeVpn_Dialog_Rate);
        builder.setCancelable(CANCELABLE);
        builder.setView(R.layout.rate);

        AlertDialog dlg = builder.create();
        // Registering the show listener here defers the lookups in onShow until the layout is
        // inflated.
        dlg.setOnShowListener(this);
        return dlg;
    }

    @Override
    public void showGooglePlayRateView() {
        NavigationUtils.showGooglePlayRateView(getContext());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        presenter.later();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The app name comes from the application label resource and is upper-cased for both the
        // title and the message.
        String appName = getString(getContext().getApplicationInfo().labelRes).toUpperCase();

        AlertDialog alertDlg = (AlertDialog) dialog;

        TextView tvTitle = alertDlg.findViewById(R.id.tv_rate_title);
        // Every lookup is null-checked, so a layout without one of these ids simply skips that
        // piece.
        if (tvTitle != null) {
            String title = getString(R.string.rate).concat(" ").concat(appName);
            tvTitle.setText(title);
        }

        ImageButton btnClose = alertDlg.findViewById(R.id.btn_rate_close);
        if (btnClose != null) {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().cancel();
                }
            });
        }

        TextView tvMessage = alertDlg.findViewById(R.id.tv_rate_message);
        if (tvMessage != null) {
            tvMessage.setText(Html.fromHtml(getString(R.string.rate_message, appName)));
        }

        Button btnRate = alertDlg.findViewById(R.id.btn_rate);
        if (btnRate != null) {
            btnRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.rate();
                    // dismiss() is used rather than cancel(), so rating does not also trigger
                    // onCancel and later().
                    getDialog().dismiss();
                }
            });
        }
    }

}
