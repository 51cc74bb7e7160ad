// Stand-in for the OpenVPN engine (de.blinkt.openvpn), which is not served: only the members the app calls.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

/**
 * Holds the profile that the next start of the service runs.
 */
public class ProfileManager {
    private static VpnProfile temporaryProfile;

    public static void setTemporaryProfile(VpnProfile profile) {
        temporaryProfile = profile;
    }

    public static VpnProfile getTemporaryProfile() {
        return temporaryProfile;
    }
}
