/*
 * Sets the build's platform id to 47 by writing into PlatformConfig's private static save map,
 * then checks that login goes through the user center instead of the channel SDK: code 0 with mode
 * guest1, the permissions prompt shown and nothing logged by GPApi. With no active network the
 * next login answers code 2.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.braletor.lib_billing.common.config.PlatformConfig;
import com.braletor.presenter.LayaPresenter;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JinkeLoginTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aJinkePlatformLogsInThroughTheUserCenterAndPassesOnItsErrorCode() throws Exception {
        // a build for Jinke platform 47: TrackSdkConfig.properties as loaded, with that platform id
        Application app = RuntimeEnvironment.getApplication();
        // Loaded first so that the put below changes platform_id in the loaded map while the other
        // keys stay as read from the properties file.
        PlatformConfig.init(app);
        // save is private and static, hence reflection and get(null).
        Field save = PlatformConfig.class.getDeclaredField("save");
        save.setAccessible(true);
        ((Map<Object, Object>) save.get(null)).put("platform_id", "47");

        JSONObject user = AppHarness.initAndLogin(AppHarness.loadedGame());
        assertEquals(0, user.getInt("code"));
        assertEquals("guest1", user.getString("mode"));
        assertTrue(AppHarness.logged("Initialization").stream().anyMatch(m -> m.startsWith("showPermissions")));
        // An empty GPApi log shows the channel SDK took no part.
        assertTrue(AppHarness.logged("GPApi").isEmpty());

        // offline, the user center answers its error 2
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LayaPresenter.login();
        // The second callback is the offline one; the first was the guest login.
        assertEquals(2, new JSONObject(AppHarness.call("sdkLoginCallback", 2)).getInt("code"));
    }
}
