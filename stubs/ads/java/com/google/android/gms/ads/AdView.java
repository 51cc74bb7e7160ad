// Stand-in for the ad service (com.google.android.gms.ads), which is not served with these classes: plain, no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Once loaded, shows a solid box of its size with the word "Ad"; a click reports leaving the app.
 */
public final class AdView extends TextView {
    private final Ad ad = new Ad();
    private AdSize adSize = AdSize.SMART_BANNER;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x55, 0x55, 0x99));
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.listener().onAdLeftApplication();
            }
        });
    }

    /**
     * Ignored here; the real AdView requires a unit id before loadAd.
     */
    public void setAdUnitId(String unitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        ad.setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        ad.load();
        ad.post(new Runnable() {
            @Override
            public void run() {
                setText("Ad");
                setVisibility(VISIBLE);
            }
        });
    }

    public boolean isLoading() {
        return ad.isLoading();
    }

    /**
     * pause and resume do nothing here, unlike the real AdView.
     */
    public void pause() {
    }

    public void resume() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize.getWidth() < 0 ? MeasureSpec.getSize(widthMeasureSpec) : (int) (adSize.getWidth() * density);
        setMeasuredDimension(width, (int) (adSize.getHeight() * density));
    }
}
