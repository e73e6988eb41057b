// Stand-in for the DialMyApp SDK (org.fenberex.dialmyapp), which no registry serves: defines the
// application and creates the SDK's component once.
package org.fenberex.dialmyapp.app;

import android.app.Application;

public final class InjectingRef {
    private static DialMyAppComponent component;

    private InjectingRef() {
    }

    public static synchronized void defineApplication(Application application, Class<? extends DialMyAppComponent> componentClass) {
        try {
            component = componentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        component.setApplication(application);
    }

    public static synchronized DialMyAppComponent getComponent() {
        return component;
    }
}
