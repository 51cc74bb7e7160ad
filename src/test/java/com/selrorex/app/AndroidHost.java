package com.selrorex.app;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.selrorex.app.di.component.ApplicationComponent;
import com.selrorex.app.view.MainActivity;
import com.selrorex.app_base.service.FreeVpnService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The part of Android that Robolectric leaves to the test: it runs the activities the app starts,
 * answers the VPN consent, and delivers started services to the one running service, as a phone
 * would. Activities of other apps (chooser, browser, store) are only kept in {@link #external}.
 */
public final class AndroidHost {

    /**
     * Wall-clock time for await, not looper time.
     */
    private static final long TIMEOUT_MILLIS = 15000L;

    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Intent> external = new ArrayList<>();
    public final Map<Class<?>, Activity> running = new HashMap<>();

    private FreeVpnService vpnService;
    private int startId;

    public AndroidHost() {
        // Consent is granted by default. The service is bound before the app starts, so service()
        // returns the one instance the app will share.
        consent(true);
        service();
        // Robolectric records each bindService as a started service; the app binds only as it starts.
        shadowOf(app).clearStartedServices();
    }

    public void consent(boolean granted) {
        // A null prepare result means the VPN is already allowed. An intent makes the app ask for
        // consent, and start() then refuses it.
        ShadowVpnService.setPrepareResult(granted ? null : new Intent("android.net.vpn.CONSENT"));
    }

    public ApplicationComponent component() {
        return ((VpnApplication) app).getComponent();
    }

    /**
     * Starts MainActivity from the launcher, then waits for the remote config and the user.
     */
    public MainActivity launch() {
        MainActivity activity = start(launcher());
        // Both values come from stub server replies on other threads, so the launch waits for
        // them.
        await(() -> component().getConfigUseCase().config().freeLocations() != null
                && component().getUserUseCase().user().username() != null);
        return activity;
    }

    public Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        Class<T> cls;
        try {
            // Only explicit intents work here, and the class must be on the test classpath.
            cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // setup() takes the activity through create, start and resume, as a launch does.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        T activity = controller.get();
        // A later start of the same class replaces the entry, so running holds the newest
        // instance.
        running.put(cls, activity);
        // Any activity started for result is taken to be the consent dialog, and only the first
        // one is answered.
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        if (consent != null) {
            // The consent dialog: the user refuses it.
            shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        }
        run();
        return activity;
    }

    /**
     * Runs the main looper, then the activities and services the app started, until none is left.
     */
    public void run() {
        boolean more = true;
        while (more) {
            // The looper is idled first, so posted work that starts services or activities has run
            // before the queues are drained.
            shadowOf(Looper.getMainLooper()).idle();
            more = false;
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                // startId grows over the host's whole life, as Android numbers each start of a
                // service.
                service().onStartCommand(intent, 0, ++startId);
                more = true;
            }
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                ComponentName component = intent.getComponent();
                // Implicit intents and intents for other packages are recorded, never run.
                if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                    external.add(intent);
                } else if (!isRunning(component.getClassName())) {
                    start(intent);
                }
                // Any drained intent forces another pass, since handling it may have posted more
                // work.
                more = true;
            }
        }
    }

    /**
     * Runs the host until the condition holds; the replies of the stub server come on other threads.
     */
    public void await(BooleanSupplier condition) {
        // The deadline is taken before the first run, so time spent running counts against it.
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        run();
        while (!condition.getAsBoolean()) {
            // The deadline is checked only after a failed condition, so a condition met on the
            // last pass still passes.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            run();
        }
    }

    /**
     * The service that the app's binding created, as Android hands every start to the running
     * instance; the host binds to it too, and its binder is an inner object of the service.
     */
    public FreeVpnService service() {
        if (vpnService == null) {
            app.bindService(new Intent(app, FreeVpnService.class), new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    // This relies on the binder being an inner object of FreeVpnService. If that
                    // changes, the field is missing.
                    vpnService = ReflectionHelpers.getField(binder, "this$0");
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            }, 0);
            // Idling delivers onServiceConnected, so vpnService is set before the return. If the
            // bind never connects, null is returned and the next call binds again.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return vpnService;
    }

    private boolean isRunning(String className) {
        for (Class<?> cls : running.keySet()) {
            // A finishing instance counts as gone, so its class can be started again.
            if (cls.getName().equals(className) && !running.get(cls).isFinishing()) return true;
        }
        return false;
    }
}
