// Stand-in for the OpenVPN engine (de.blinkt.openvpn), which is not served: only the members the app calls.
package de.blinkt.openvpn;

import de.blinkt.openvpn.core.Connection;

/**
 * A client profile: its name, credentials and the servers to try.
 */
public class VpnProfile {
    public String mName;
    public String mUsername;
    public String mPassword;
    public Connection[] mConnections;
}
