/*
 * newInstance stores the notification text in the fragment's arguments. onCreateView inflates the
 * layout, binds notificationContentTextView through ButterKnife and copies the text into it.
 * Keeping the text in the arguments rather than in a field means it is still there when the system
 * re-creates the fragment.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows the text of one notification, given as the ARGS_CONTENT argument.
 */
public class NotificationDetailFragment extends BaseFragment {

    private static final String ARGS_CONTENT = "ARGS_CONTENT";

    @BindView(R.id.textview_notification_content)
    TextView notificationContentTextView;

    public static BaseFragment newInstance(String content) {
        NotificationDetailFragment fragment = new NotificationDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_detail, container, false);
        // Binding must come before setText; until then the bound TextView field is null.
        ButterKnife.bind(this, view);
        // A fragment made without newInstance has no arguments and keeps the layout's own text.
        if (getArguments() != null) {
            notificationContentTextView.setText(getArguments().getString(ARGS_CONTENT));
        }
        return view;
    }
}
