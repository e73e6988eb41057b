/*
 * Shows one bank slip and lets the user share it as an image. The slip arrives as a Serializable
 * intent extra and is handed to a presenter, which calls back into loadTexts, loadShareViewTexts
 * and loadBarcodeImage to fill the screen. After the first layout, the root layout is turned 90
 * degrees and its size swapped, and only then is the barcode image requested. The image is loaded
 * through Picasso on the app's own OkHttp client into both the visible image and the share layout.
 * Sharing draws the share layout into a PNG and opens a chooser, once write-storage permission is
 * granted. onDestroy clears any pending share, the Picasso instance and the presenter binding.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.bankslip;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.bellalio.minhaoi.util.PermissionHelper;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPControlBankSlip;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPShareBankSlipTexts;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestHttpClient;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity;
import br.com.bellalio.minhaoi.minhaoipre.utils.CrashlyticsWrapper;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPImageUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class MOPBankSlipViewActivity extends MOPBaseActivity implements MOPBankSlipViewContract.View {

    /**
     * Intent extra key under which startInstance stores the slip and getExtras reads it back.
     */
    public static final String EXTRA_BANK_SLIP = "EXTRA_BANK_SLIP";
    /**
     * Stays null if the activity is started without EXTRA_BANK_SLIP; it is passed to the presenter
     * and used for the file name when sharing.
     */
    MOPControlBankSlip mBankSlip;
    MOPBankSlipViewPresenter presenter;
    @BindView(R.id.mop_bankslip_view_print_img)
    ImageView mBarcodeImagePrint;
    @BindView(R.id.close_toolbar)
    Toolbar mCloseToolbar;
    @BindView(R.id.mop_bankslip_view_barcode_img)
    ImageView mBarcodeImage;
    @BindView(R.id.mop_bankslip_view_code_value)
    TextView mBankSlipNumberTextView;
    @BindView(R.id.mop_bankslip_view_print_barcode)
    TextView mBankSlipShareNumberBarcode;
    @BindView(R.id.mop_bankslip_view_print_barcode_title)
    TextView mBarcodeTitle;
    @BindView(R.id.mop_bankslip_view_row_date)
    TextView mDueDateTextView;
    @BindView(R.id.mop_bankslip_view_print_due_date)
    TextView mBankSlipShareDueDate;
    @BindView(R.id.mop_bankslip_view_print_due_date_label)
    TextView mDueDateLabel;
    @BindView(R.id.mop_bankslip_view_row_value)
    TextView mValueTextView;
    @BindView(R.id.mop_bankslip_view_progress_bar)
    ProgressBar mImageProgressBar;
    @BindView(R.id.mop_bankslip_view_root_container)
    LinearLayout mRootLayout;
    @BindView(R.id.mop_bankslip_view_share_image)
    LinearLayout mShareView;
    @BindView(R.id.mop_bankslip_view_print_subtitle)
    TextView mShareSubtitle;
    @BindView(R.id.mop_bankslip_view_print_subtitle_desc)
    TextView mSubtitleDesc;
    @BindView(R.id.mop_bankslip_view_print_title)
    TextView mShareTitle;
    @BindView(R.id.mop_bankslip_view_print_payment_desc)
    TextView mPaymentDesc;
    @BindView(R.id.mop_bankslip_view_print_payment_title)
    TextView mPaymentTitle;
    @BindView(R.id.mop_bankslip_view_print_recipient)
    TextView mRecipient;
    @BindView(R.id.mop_bankslip_view_print_value)
    TextView mBankSlipShareValue;
    @BindView(R.id.mop_bankslip_view_print_value_label)
    TextView mValueLabel;
    @BindView(R.id.mop_bankslip_view_row_phone_number)
    TextView mPhoneNumberTextView;
    @BindView(R.id.mop_bankslip_view_print_phone)
    TextView mBankSlipSharePhone;
    @BindView(R.id.mop_bankslip_view_print_phone_label)
    TextView mBankSlipSharePhoneLabel;
    /**
     * Kept from loadShareViewTexts so that the share button can hand the same texts back to the
     * presenter.
     */
    MOPShareBankSlipTexts mShareTexts;
    /**
     * Created on the first loadBarcodeImage call and shut down in onDestroy; null outside that
     * span.
     */
    private Picasso mPicasso;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity; it holds only the delayed share runnable, which onDestroy removes.
     */
    private final Handler mShareHandler = new Handler();

    /**
     * The slip travels as a Serializable extra, so every object it references must also be
     * Serializable for the put to succeed.
     */
    public static void startInstance(Context context, MOPControlBankSlip bankSlip) {

        Intent i = new Intent(context, MOPBankSlipViewActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable(EXTRA_BANK_SLIP, bankSlip);
        i.putExtras(extras);
        context.startActivity(i);
    }


    @Override
    public void onResume() {
        super.onResume();
        if(presenter == null || presenter.getView() == null) {
            setupPresenter();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mop_activity_bank_slip_view);
        handleButterknife();
        setupPresenter();
        setupToolbar();
        getExtras();
        presenter.loadTexts(mBankSlip);
        rotateViews();

    }

    @Override
    public void setupToolbar() {
        // Shows the home button as a close icon with no title; wrap is needed so that the white
        // tint also applies on platform versions without native drawable tinting.
        setSupportActionBar(mCloseToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.mop_ic_close, null);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, Color.WHITE);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    @Override
    public void loadTexts(String dueDate, String value, String phoneNumber, String barcodeNumber) {
        mDueDateTextView.setText(dueDate);
        mValueTextView.setText(value);
        mPhoneNumberTextView.setText(phoneNumber);
        mBankSlipNumberTextView.setText(barcodeNumber);
        mBankSlipShareNumberBarcode.setText(barcodeNumber);
        mBankSlipShareDueDate.setText(dueDate);
        mBankSlipShareValue.setText(value);
        mBankSlipSharePhone.setText(phoneNumber);
    }

    @Override
    public void loadBarcodeImage(final String barCodeImageUrl) {
        // The spinner is hidden again by either callback: GONE on success, INVISIBLE on error.
        mImageProgressBar.setVisibility(View.VISIBLE);
        // The images load through the app's own OkHttp client. One Picasso instance is built on
        // the first call and reused by retries.
        if (mPicasso == null) {
            RestHttpClient restHttpClient = new RestHttpClient(MOPBankSlipViewActivity.this, true);
            mPicasso = new Picasso.Builder(this).downloader(new OkHttp3Downloader(restHttpClient.getOkHttpClient())).build();
        }
        Picasso picasso = mPicasso;
        // Only this visible load has a callback. On error, the dialog's button asks the presenter
        // to load the image again, which reuses mPicasso.
        picasso.load(barCodeImageUrl).into(mBarcodeImage, new Callback() {
            @Override
            public void onSuccess() {
                mImageProgressBar.setVisibility(View.GONE);
                mBarcodeImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                mImageProgressBar.setVisibility(View.INVISIBLE);
                MOPDialogUtils.showDialog(mContext, getString(R.string.mop_bank_slip_image_error_title),
                        getString(R.string.mop_bank_slip_image_error_message),
                        getString(R.string.mop_bank_slip_image_error_button), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                presenter.loadBarcodeImage(mBankSlip);
                            }
                        }, true);
            }
        });

        // The same URL is loaded a second time, with no callback, into the image inside the share
        // layout; a failure here shows nothing to the user.
        picasso.load(barCodeImageUrl).into(mBarcodeImagePrint);

    }

    @Override
    public void loadShareViewTexts(MOPShareBankSlipTexts shareTexts) {
        showLoadingDialog();
        mShareTexts = shareTexts;
        mShareTitle.setText(shareTexts.getTitle());
        mShareSubtitle.setText(shareTexts.getSubtitle());
        mSubtitleDesc.setText(shareTexts.getSubtitleDesc());
        mBarcodeTitle.setText(shareTexts.getBarcodeTitle());
        mDueDateLabel.setText(shareTexts.getDueDateLabel());
        mValueLabel.setText(shareTexts.getValueLabel());
        mRecipient.setText(shareTexts.getRecipient());
        mPaymentTitle.setText(shareTexts.getPaymentTitle());
        mPaymentDesc.setText(shareTexts.getPaymentDesc());
        mBankSlipSharePhoneLabel.setText(shareTexts.getPhonenumber());
        mShareHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestWritePermission();
                hideLoadingDialog();
            }
        }, 500);

    }

    @OnClick(R.id.mop_bankslip_view_share_btn)
    public void shareBtnClicked() {
        presenter.onShareBtnPressed(this.mContext, mShareTexts);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShareHandler.removeCallbacksAndMessages(null);
        hideLoadingDialog();
        if (mPicasso != null) {
            mPicasso.shutdown();
            mPicasso = null;
        }
        presenter.cancelCalls();
        presenter.unbindView();
    }

    @Override
    public void showLoadingDialog() {
        // Skips creating a second dialog while one is already on screen; a dismissed dialog keeps
        // its reference, so the isShowing check is what lets it be shown again.
        if(mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            mLoadingDialog = MOPDialogUtils.showLoadingDialog(mContext, R.string.mop_dialog_loading_title, R.string.mop_dialog_loading_message, null, false);
        }
    }

    @Override
    public void hideLoadingDialog() {
        if(mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void setupPresenter() {
        presenter = new MOPBankSlipViewPresenter(this);
        presenter.bindView(this);

    }

    /**
     * Reads the slip only when the intent, its extras and the key are all present; otherwise
     * mBankSlip keeps its current value.
     */
    private void getExtras() {

        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_BANK_SLIP)) {
            mBankSlip = (MOPControlBankSlip) getIntent().getExtras().getSerializable(EXTRA_BANK_SLIP);

        }
    }

    private void rotateViews() {
        // The size is only known after layout, so the work waits for the first global layout and
        // removes the listener first, so that it runs just once even though requestLayout below
        // triggers another pass.
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int w = mRootLayout.getWidth();
                int h = mRootLayout.getHeight();

                // The view rotates around its centre, so a shift of half the size difference lines
                // its edges back up. For w=1080 and h=1920, translationX is (1080-1920)/2 = -420
                // and translationY is 420; integer division drops half a pixel when the difference
                // is odd.
                mRootLayout.setRotation(90);
                mRootLayout.setTranslationX((w - h) / 2);
                mRootLayout.setTranslationY((h - w) / 2);

                // Width and height are swapped so that the rotated content fills the rotated area;
                // the barcode is requested only after this, once the layout is final.
                ViewGroup.LayoutParams lp = mRootLayout.getLayoutParams();
                lp.height = w;
                lp.width = h;
                mRootLayout.requestLayout();
                presenter.loadBarcodeImage(mBankSlip);
            }
        });
    }



    private void requestWritePermission() {

        // Request code 15 is the only code that onRequestPermissionsResult acts on.
        if (PermissionHelper.isPermissionGranted(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            shareBankSlip();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    15);
        }
    }

    /**
     * Draws the share layout into a bitmap, turns it into an image URI whose name is the share
     * file-name string followed by the slip's due date, and opens a chooser with a PNG
     * ACTION_SEND. Any exception, including a null slip or URI, is logged and shows a dialog whose
     * button tries the share again.
     */
    private void shareBankSlip() {
        try {
            Intent emailIntent1 = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            emailIntent1.putExtra(Intent.EXTRA_STREAM, MOPImageUtils.getImageUri(mContext,
                    MOPImageUtils.getBitmapFromView(mShareView),
                    getString(R.string.mop_bank_slip_view_share_file_name)
                            + mBankSlip.getDueDate()));
            emailIntent1.setType("image/png");
            startActivity(Intent.createChooser(emailIntent1,
                    getString(R.string.mop_bank_slip_view_share_chooser_title)));


        } catch (Exception e) {

            CrashlyticsWrapper.crashlyticsLog(Log.ERROR, MOPBankSlipViewActivity.class.getName(), "Nullpointer getting bank slip share image URI");

            MOPDialogUtils.showDialog(this.mContext, getString(R.string.mop_bank_slip_image_share_error_title),
                    getString(R.string.mop_bank_slip_image_share_error_message),
                    getString(R.string.mop_bank_slip_image_share_error_button), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            shareBankSlip();
                        }
                    }, true);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // The map starts with write permission marked granted, and the loop below overwrites it
        // with the real result when it is present. An empty grantResults, which happens when the
        // request is interrupted, does nothing at all.
        Map<String, Integer> perms = new HashMap<>();
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        if (grantResults.length > 0) {

            for (int i = 0; i < permissions.length; i++)
                perms.put(permissions[i], grantResults[i]);

            if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                switch (requestCode) {
                    case 15:
                        shareBankSlip();
                        break;
                }
            } else {

                switch (requestCode) {
                    case 15:
                        // shouldShowRequestPermissionRationale is true after a plain denial. The
                        // user then gets a dialog that either asks again or, on deny, shows a
                        // warning that the permission was refused.
                        boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (shouldShow) {
                            MOPDialogUtils.showChooseOptionDialog(mContext,
                                    getString(R.string.mop_bank_slip_permission_warn_title),
                                    getString(R.string.mop_bank_slip_permission_warn_text),
                                    getString(R.string.mop_bank_slip_permission_allow_btn),
                                    new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            requestWritePermission();
                                        }
                                    },
                                    getString(R.string.mop_bank_slip_permission_deny_btn),
                                    new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            MOPDialogUtils.showDialog(mContext,
                                                    getString(R.string.mop_bank_slip_permission_denied_warn_title),
                                                    getString(R.string.mop_bank_slip_permission_denied_warn_text));
                                        }
                                    });
                        } else {
                            shareBankSlip();
                        }
                        break;
                }
            }
        }

    }


}
