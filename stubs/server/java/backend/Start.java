// The start: runs the app as its host would, under Robolectric, against stubs/server.
// mvn -B test -Dtest=Start  starts stubs/server on a free loopback port, points the app's server setting
// at it, launches the manifest's MAIN/LAUNCHER activity, lets its 5 s countdown run, follows every
// activity the app starts, and saves a PNG of each screen it shows (with its dialogs) to target/start/.
// It presses nothing: what happens next is the app's own doing.
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.evnelia.pictures.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private final File dir = new File("target/start");
    private final Set<String> saved = new HashSet<>();

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void start() throws IOException {
        dir.mkdirs();
        Intent intent = Backend.launcherIntent();
        Activity activity = Robolectric.buildActivity(Backend.activityClass(intent), intent).setup().visible().get();
        Backend.settle();
        save(activity);
        // The welcome screen's countdown and delayed login run on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Backend.settle();
        Intent next;
        for (int shown = 1; shown < 8 && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            ComponentName target = next.resolveActivity(activity.getPackageManager());
            if (target == null || !target.getPackageName().equals(activity.getPackageName())) {
                System.out.println("start: not this app's screen, not shown: " + next);
                continue;
            }
            next.setComponent(target);
            activity = Robolectric.buildActivity(Backend.activityClass(next), next).setup().visible().get();
            Backend.settle();
            save(activity);
            shown++;
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Saves the activity's window, with the dialogs shown over it, as target/start/NAME.png. */
    private void save(Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View d = dialog.getWindow() == null ? null : dialog.getWindow().getDecorView();
            if (dialog.isShowing() && d != null && d.getWidth() > 0 && activityOf(dialog.getContext()) == activity) {
                canvas.drawColor(Color.argb(153, 0, 0, 0));
                canvas.save();
                canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
                canvas.restore();
            }
        }
        String name = activity.getClass().getSimpleName().replaceFirst("Activity$", "").toLowerCase();
        for (int n = 2; !saved.add(name); n++) {
            name = name.replaceFirst("-\\d+$", "") + "-" + n;
        }
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: " + activity.getClass().getName() + " -> target/start/" + name + ".png");
    }
}
