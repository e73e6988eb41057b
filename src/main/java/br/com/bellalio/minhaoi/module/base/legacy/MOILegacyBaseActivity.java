package br.com.bellalio.minhaoi.module.base.legacy;

import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;

/**
 * Base of the older screens; its binding (MOILegacyBaseActivity_ViewBinding) binds the same shared
 * views as MOIBaseActivity's.
 */
public class MOILegacyBaseActivity extends MOIBaseActivity {
}
