/* Stand-in for the O7 SDK (com.outfit7.o7sdk): cross-promo news callbacks. */
package com.outfit7.o7sdk;

public interface O7CrossPromoController {
    void onAutoNewsReady(boolean ready);

    void onAutoNewsClosed();

    void onManualNewsReady(boolean ready);

    void onManualNewsClosed();
}
