// Starts the back-end stand-in once for a test run (surefire listener), on the ports the app's URLs use.
package standin.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.util.Map;

public class TestRun extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        synchronized (System.class) {
            if (System.getProperty("standin.running") != null) return;
            new Main(Map.of());
            System.setProperty("standin.running", "true");
        }
    }
}
