/*
 * Reads the product, the change response and the new day from the intent, fills the screen's texts
 * and closes when the button is pressed. startInstance is the way in, because its extra keys are
 * the ones onCreate reads.
 */
package br.com.bellalio.minhaoi.module.duedate.change.success;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.DueDateBean;
import br.com.bellalio.minhaoi.model.MOIDueDateChangeResponse;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;

/**
 * Shown after a due-date change is accepted: the product, the new due day and the protocol.
 */
public class MOIChangeDueDateSuccessActivity extends MOIBaseActivity {

    public static void startInstance(Context context, DueDateBean dueDateBean,
                                     MOIDueDateChangeResponse response, int newDueDate) {
        Intent intent = new Intent(context, MOIChangeDueDateSuccessActivity.class);
        intent.putExtra("EXTRA_DUE_DATE", dueDateBean);
        intent.putExtra("EXTRA_RESPONSE", response);
        intent.putExtra("EXTRA_NEW_DUE_DATE", newDueDate);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_change_due_date_success);
        // Runs after setContentView, as handleButterknife requires, and before setupToolbar, so
        // the toolbar container is already bound.
        handleButterknife();
        setupToolbar(getString(R.string.new_due_date_screen_title));

        DueDateBean bean = (DueDateBean) getIntent().getSerializableExtra("EXTRA_DUE_DATE");
        MOIDueDateChangeResponse response = (MOIDueDateChangeResponse) getIntent().getSerializableExtra("EXTRA_RESPONSE");
        // A missing day falls back to 0, so the label then shows day 0.
        int newDueDate = getIntent().getIntExtra("EXTRA_NEW_DUE_DATE", 0);

        // Without a bean or a response, the product and protocol texts keep whatever the layout
        // holds; the date text is always set.
        if (bean != null) {
            ((TextView) findViewById(R.id.due_date_success_product)).setText(bean.getPlanName());
        }
        ((TextView) findViewById(R.id.due_date_success_new_date)).setText(
                String.format(getString(R.string.due_date_day_label), String.valueOf(newDueDate)));
        if (response != null) {
            ((TextView) findViewById(R.id.due_date_success_protocol)).setText(response.getProtocol());
        }
        // Closing returns to whatever screen started this one.
        findViewById(R.id.due_date_success_btn).setOnClickListener(v -> finish());
    }
}
