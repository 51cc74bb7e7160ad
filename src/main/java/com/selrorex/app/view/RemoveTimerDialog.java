/*
 * Cancelable dialog that shows the remove-timer offer: a themed custom title, a content area, a
 * cancel button and a share button. The presenter is injected in onCreate. Views are bound and the
 * presenter is started in onShow, and the presenter is destroyed in onDismiss. The presenter
 * drives the view through showLoading, showContent and close, switching between a progress bar and
 * the message, status and link. The copy button puts the shown link on the clipboard.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerRemoveTimerViewComponent;
import com.selrorex.app.di.module.RemoveTimerViewModule;
import com.selrorex.app_type1.presenter.IRemoveTimerPresenter;
import com.selrorex.app_type1.view.IRemoveTimerView;

import javax.inject.Inject;

public final class RemoveTimerDialog extends BaseDialog implements DialogInterface.OnShowListener, IRemoveTimerView {

    private static final boolean CANCELABLE = true;

    @Inject
    protected IRemoveTimerPresenter presenter;

    /**
     * These fields stay null until onShow binds them, so showLoading and showContent must not run
     * before the dialog is shown.
     */
    @BindView(R.id.layout_content)
    protected LinearLayout layoutContent;

    @BindView(R.id.tv_message)
    protected TextView tvMessage;

    @BindView(R.id.tv_status)
    protected TextView tvStatus;

    @BindView(R.id.tv_link)
    protected TextView tvLink;

    @BindView(R.id.pb_loading)
    protected ProgressBar pbLoading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(CANCELABLE);

        DaggerRemoveTimerViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .removeTimerViewModule(new RemoveTimerViewModule(this))
                .build()
                .inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflating with a theme-wrapped context lets the custom title pick up the dialog theme's
        // text styling.
        Context titleContext = new ContextThemeWrapper(getContext(), R.style.Theme_FreeVpn_Dialog_RemoveTimer);
        TextView tvTitle = (TextView) LayoutInflater.from(titleContext).inflate(R.layout.view_rate_title, null, false);
        tvTitle.setText(R.string.remove_timer);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_FreeVpn_Dialog_RemoveTimer);
        builder.setCancelable(CANCELABLE);
        builder.setCustomTitle(tvTitle);
        builder.setView(R.layout.remove_timer);
        // With a null listener the cancel button only closes the dialog, which still ends in
        // onDismiss.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setNeutralButton(R.string.share_this_app, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.share(getString(R.string.share_text));
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(this);

        return dialog;
    }

    @Override
    public void onShow(DialogInterface dlg) {
        // Views have to be bound before presenter.create() so that the fields are set by the time
        // the presenter starts.
        ButterKnife.bind(this, (AlertDialog) dlg);
        presenter.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every way of closing, whether cancel, a button or close(), passes through here, so the
        // presenter is destroyed once per dialog shown.
        super.onDismiss(dialog);
        presenter.destroy();
    }

    @Override
    public void showLoading() {
        // The neutral share button is hidden together with the content while loading, and
        // showContent shows it again.
        layoutContent.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(View.GONE);
    }

    @Override
    public void showContent(@NonNull String affiliateLink, int totalMinutes, int currentMinutes) {
        // Minutes are formatted into string resources, and the message is parsed as HTML so the
        // resource may contain markup.
        tvMessage.setText(Html.fromHtml(getString(R.string.remove_timer_message, totalMinutes)));
        tvStatus.setText(getString(R.string.remove_timer_status, currentMinutes));
        tvLink.setText(affiliateLink);
        pbLoading.setVisibility(View.GONE);
        layoutContent.setVisibility(View.VISIBLE);
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        // dismiss() leads to onDismiss, which destroys the presenter.
        dismiss();
    }

    @OnClick(R.id.btn_copy)
    protected void onCopyClick() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is whatever tvLink currently shows, which is the link last passed to
        // showContent.
        ClipData clip = ClipData.newPlainText("affiliate link", tvLink.getText());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }

}
