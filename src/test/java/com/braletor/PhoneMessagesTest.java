/*
 * Checks that a device model holding a quote and a backslash survives two hops:
 * CustomLayaConch5.phoneMessage holds it JSON-escaped and is logged to the engine unchanged, and
 * getPhoneMessages later hands the game a copy escaped once more.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braletor.activity.MainActivity;
import com.braletor.gameengine.Market.CustomLayaConch5;
import com.braletor.presenter.LayaPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class PhoneMessagesTest {

    @Test
    public void theDeviceJsonReachesTheEngineAtStartAndTheGameAsAnEscapedString() {
        ShadowBuild.setModel("O'Neil\\1");
        MainActivity game = AppHarness.loadedGame();
        String device = CustomLayaConch5.phoneMessage;
        assertTrue(device.contains("\"model\":\"O'Neil\\\\1\""));
        assertTrue(AppHarness.logged("ConchJNI").contains("configSetParamExt: " + device));

        LayaPresenter.init();
        LayaPresenter.getPhoneMessages();
        String argument = AppHarness.call("getDeviceInfoCallback", 1);

        // With model O'Neil\1 the JSON holds O'Neil\\1; the game's argument puts one more
        // backslash before the quote and before each backslash, giving O\'Neil\\\\1.
        assertTrue(argument.contains("\"model\":\"O\\'Neil\\\\\\\\1\""));
        // read back as JS reads a single-quoted string
        assertEquals(device, argument.replaceAll("\\\\(.)", "$1"));
    }
}
