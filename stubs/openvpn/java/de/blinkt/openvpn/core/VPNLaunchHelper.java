// Stand-in for the OpenVPN engine (de.blinkt.openvpn), which is not served: only the members the app calls.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import de.blinkt.openvpn.VpnProfile;

public class VPNLaunchHelper {

    /**
     * Hands the profile to the service through ProfileManager and starts the service.
     */
    public static void startOpenVpn(VpnProfile profile, Context context, Class<? extends OpenVPNService> serviceClass) {
        ProfileManager.setTemporaryProfile(profile);
        context.startService(new Intent(context, serviceClass));
    }
}
