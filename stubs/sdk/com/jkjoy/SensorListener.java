/* Stand-in for the user-center SDK (com.jkjoy): sensor values listener. */
package com.jkjoy;

public interface SensorListener {
    void onGravity(String values);

    void onGyroscope(String values);
}
