package messengerapp.start;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import messengerapp.activity.TutorialActivity;

@RunWith(RobolectricTestRunner.class)
public class TmpShotProbe {
    @Test
    public void shot() throws Exception {
        TutorialActivity a = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        android.view.View root = a.getWindow().getDecorView();
        System.out.println("size " + root.getWidth() + "x" + root.getHeight());
        Screen.screenshot(root, new File("/tmp/startc/probe-" + System.getProperty("robolectric.graphicsMode", "LEGACY") + ".png"));
    }
}
