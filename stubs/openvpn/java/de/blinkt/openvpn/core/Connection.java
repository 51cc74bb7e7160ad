// Stand-in for the OpenVPN engine (de.blinkt.openvpn), which is not served: only the members the app calls.
package de.blinkt.openvpn.core;

/**
 * One server of a profile.
 */
public class Connection {
    public String mServerName = "openvpn.example.com";
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
}
