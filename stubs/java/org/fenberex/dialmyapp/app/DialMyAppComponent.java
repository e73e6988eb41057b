// Stand-in for the DialMyApp SDK (org.fenberex.dialmyapp), which no registry serves: the SDK's
// application component. Holds the application it was defined for.
package org.fenberex.dialmyapp.app;

import android.app.Application;

public class DialMyAppComponent {
    private Application application;

    public Application getApplication() {
        return application;
    }

    void setApplication(Application application) {
        this.application = application;
    }
}
