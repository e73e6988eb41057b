/*
 * Has no layout file: it builds a bare container in code and places the confirm fragment in it
 * once.
 */
package br.com.bellalio.minhaoi.module.duedate.change.confirm;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;

/**
 * Host of MOIConfirmBillingDueDateFragment; the intent's extras (dueDateBean, selectedDate,
 * productId) become the fragment's arguments. Started for result (request 1000).
 */
public class MOIConfirmBillingDueDateActivity extends MOIBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The generated id lets the fragment transaction address this container.
        container.setId(View.generateViewId());
        setContentView(container);

        // Runs only on first creation; after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), MOIConfirmBillingDueDateFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }
}
