/*
 * Sends the same role JSON with each report type, then checks which user-center calls come out, in
 * order, and how many reports reach the 1012 event list.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;

import com.braletor.activity.MainActivity;
import com.braletor.presenter.LayaPresenter;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoleInfoTest {

    private static final String DATA = "{\"roleInfo\":{\"server_id\":3,\"role_id\":\"r42\",\"role_name\":\"Hero\",\"role_create_time\":1700000000,"
            + "\"role_level\":12,\"vip_remain\":5,\"vip_level\":2,\"svip_remain\":6,\"history_recharge\":600,\"party_id\":7,"
            + "\"currency_balance_info\":\"gold:10\",\"vip_type\":1},\"extParams\":{\"task_id\":5,\"task_name\":\"t\",\"task_used_time\":30,"
            + "\"task_status\":1,\"task_type\":2,\"step_id\":9,\"step_name\":\"s\",\"step_used_time\":4}}";

    @Test
    public void eachReportTypeReachesTheUserCenterWithItsFields() {
        MainActivity game = AppHarness.loadedGame();
        List<String> events = AppHarness.events(1012);

        // The expected list pairs 112 with roleRegister and 113 with roleLogin, each carrying all
        // twelve roleInfo fields; 134 to 138 give startStep, finishStep, startTask, processingTask
        // and finishTask from extParams; 999 adds no line.
        for (int type : new int[] {112, 113, 134, 135, 136, 137, 138, 999}) {
            LayaPresenter.submitRoleInfo(DATA, type);
        }
        // extParams alone, with no roleInfo, still yields the final startStep line, but adds no
        // 1012 event, since both events equal DATA.
        LayaPresenter.submitRoleInfo("{\"extParams\":{\"step_id\":9,\"step_name\":\"s\",\"step_used_time\":4}}", 134);
        AppHarness.waitFor(() -> events.size() == 2);

        String role = Arrays.asList(3, "r42", "Hero", 1700000000, 12, 5, 2, 6, 600, 7, "gold:10", 1).toString();
        List<String> reports = AppHarness.logged("Initialization").stream()
                .filter(m -> m.matches("(role|start|finish|processing)\\w* \\[.*")).collect(Collectors.toList());
        assertEquals(Arrays.asList("roleRegister " + role, "roleLogin " + role, "startStep [9, s, 4]", "finishStep [9, s, 4]",
                "startTask [5, t, 30, 1, 2]", "processingTask [5, t, 9, 30, 1, 2]", "finishTask [5, t, 30, 1, 2]", "startStep [9, s, 4]"), reports);
        assertEquals(Arrays.asList("1012 " + DATA, "1012 " + DATA), events);
    }
}
