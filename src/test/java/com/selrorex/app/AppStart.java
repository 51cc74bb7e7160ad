/*
 * A single test that launches the app through the host and lays out the whole window at display
 * size. It then prints every visible non-empty text in tree order and saves a PNG of the drawn
 * window.
 */
package com.selrorex.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrorex.app.view.MainActivity;

import org.junit.Test;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README): the stub server, then the app as Android starts it, VpnApplication and
 * MainActivity from the launcher; prints the texts on screen and writes a screenshot.
 * Run with: mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = host.launch();
        View screen = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Nothing attaches this decor view to a real screen here, so it is measured and laid out
        // by hand with exact display-size specs; otherwise its views would keep zero size when
        // drawn.
        screen.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        printTexts(screen);

        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The output file comes from the app.screenshot system property; when it is unset,
        // FileOutputStream receives null and the test throws.
        String path = System.getProperty("app.screenshot");
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with its whole subtree, so text inside
        // collapsed layouts is not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
