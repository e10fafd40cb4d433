package com.obralix.sultanr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.obralix.sultanr.ui.login.LoginActivity;
import com.obralix.sultanr.ui.main.MainActivity;
import com.obralix.sultanr.ui.map.MapActivity;
import com.obralix.sultanr.ui.starter.StarterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 1 to 3: the start, the starter screen and the log-in. */
public class StartTest extends AppTest {

    @Test
    public void freshInstallGoesThroughStarterAndLoginToTheMap() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StarterActivity starter = next(main, StarterActivity.class);
        starter.findViewById(R.id.btn_go).performClick();
        assertTrue(starter.isFinishing());
        next(starter, LoginActivity.class);

        MapActivity map = logIn("DHK1001", "truck1001");
        assertEquals("358899051234567", map.device.getId());
    }
}
