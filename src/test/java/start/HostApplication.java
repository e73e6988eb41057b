package start;

import br.com.bellalio.minhaoi.MainApplication;
import com.google.firebase.FirebaseApp;

/**
 * The manifest's MainApplication as Android starts it: each test is a new process, and Android
 * runs the manifest's FirebaseInitProvider (which Robolectric does not create) before onCreate.
 */
public class HostApplication extends MainApplication {

    @Override
    public void onCreate() {
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
