/*
 * Base fragment that only adds a public mLoadingDialog slot for subclasses, while onCreate defers
 * straight to Fragment.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

public class MOPBaseFragment extends Fragment {

    public MaterialDialog mLoadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
