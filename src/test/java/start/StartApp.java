/*
 * Launches the app against a local backend and follows its screens until they stop changing. The
 * server's actual port is fed to the app through the api.base.url property. Each round of the loop
 * runs the main looper's pending work and, if the current screen started another activity, builds
 * that one and makes it current. Only the last screen reached is printed and drawn.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.obralix.sultanr.ui.main.MainActivity;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not a test: starts the stand-in backend on 127.0.0.1, launches
 * MainActivity with location permission granted as a phone would, follows the screens it opens,
 * then prints the screen reached with its visible texts and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from the backend.port property (default 8080) and the data file from
        // backend.data.
        BackendServer backend = BackendServer.start(Integer.getInteger("backend.port", 8080),
                Paths.get(System.getProperty("backend.data", "stubs/backend/data.json")));
        // Built from the port the server actually bound, so a port property of 0 (any free port)
        // also works.
        System.setProperty("api.base.url", "http://127.0.0.1:" + backend.port() + "/");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A run ends after 100 rounds of about 20 ms each with no new activity, so roughly 2 s of
        // quiet.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(screen).getNextStartedActivity();
            if (intent != null) {
                // Passing the intent along lets the new activity read its extras. The intent must
                // name a component, since getComponent() is dereferenced here.
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                // Restarting the count gives each new screen its own quiet period. Because the
                // loop's i++ follows, 99 more rounds run before the loop ends.
                i = 0;
            }
            Thread.sleep(20);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, set by the w400dp-h720dp xhdpi
        // qualifiers.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
        backend.stop();
    }

    /**
     * Walks the tree depth-first and prints each non-empty TextView, Buttons included, since
     * Button extends TextView. A view that is not shown ends the walk for its whole subtree.
     */
    public static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
