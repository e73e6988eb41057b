package br.com.bellalio.minhaoi.module.base.legacy;

import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;

/**
 * Base of the older screens; its binding (MOILegacyBaseActivity_ViewBinding) binds the same shared
 * views as MOIBaseActivity's.
 */
public class MOILegacyBaseActivity extends MOIBaseActivity {

    /** The older screens take the title as a String and may show it in a view of their own. */
    public void setTitle(String title) {
        super.setTitle(title);
    }
}
