package start;

import br.com.bellalio.minhaoi.MainApplication;
import butterknife.internal.DebouncingOnClickListener;
import com.google.firebase.FirebaseApp;
import java.lang.reflect.Field;

/**
 * The manifest's MainApplication as Android starts it: each test is a new process, Android runs
 * the manifest's FirebaseInitProvider (which Robolectric does not create) before onCreate, and the
 * VM is Dalvik (Retrofit reads that name once to answer on the main thread, as on a phone).
 * Robolectric keeps libraries' static state between tests: butterknife's click debounce, which
 * a test that ends right after a tap leaves off, starts enabled as in a new process.
 */
public class HostApplication extends MainApplication {

    @Override
    public void onCreate() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClassLoader());
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
