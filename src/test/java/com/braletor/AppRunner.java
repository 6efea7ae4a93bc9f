package com.braletor;

import com.braletor.activity.MainActivity;
import com.braletor.gameengine.Market.CustomLayaConch5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in its host here (see README) and prints what the engine was given. */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() {
        MainActivity game = AppHarness.loadedGame();
        System.out.println("game URL given to the engine: " + AppHarness.engineView(game).getText());
        System.out.println("phone message given to the engine: " + CustomLayaConch5.phoneMessage);
    }
}
