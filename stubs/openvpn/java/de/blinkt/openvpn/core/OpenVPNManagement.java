// Stand-in for the OpenVPN engine (de.blinkt.openvpn), which is not served: only the members the app calls.
package de.blinkt.openvpn.core;

public interface OpenVPNManagement {
    boolean stopVPN(boolean replaceConnection);
}
