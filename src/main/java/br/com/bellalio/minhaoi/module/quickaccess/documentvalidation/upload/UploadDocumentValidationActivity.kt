/*
 * Lets a user photograph each required document page and then uploads all pages in one multipart
 * request. The page list arrives in the launching intent and feeds a recycler adapter. Tapping a
 * page runs a chain of steps: camera permission, an optional tutorial, the camera capture and an
 * optional checklist screen, with each step reporting back through an activity-result launcher.
 * The shared itemPosition field carries the tapped page across those asynchronous steps until the
 * image is stored. Sending compresses every page on an IO thread and posts it through either the
 * quick-access or the legacy service; in quick-access mode the first send goes through a captcha
 * screen, whose answer re-enters the send.
 */
package br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.upload

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.network.RestCallback
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory
import br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.MOIQuickAccessRestFactory
import br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.interceptor.MOIQuickAccessRestInterceptor
import br.com.bellalio.minhaoi.databinding.ActivityDocumentValidationUploadBinding
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.captcha.MOICaptchaManager
import br.com.bellalio.minhaoi.module.generic.result.MOIGenericResultActivity
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.checklist.ChecklistDocumentValidationActivity
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.model.DocumentPage
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.model.DocumentTypes
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.tutorial.TutorialDocumentValidationActivity
import br.com.bellalio.minhaoi.util.AnalyticsWrapper
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.MOIFIleUtils
import br.com.bellalio.minhaoi.util.PermissionHelper
import br.com.bellalio.oi.shared.url.UrlConst

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.io.ByteArrayOutputStream
import java.io.Serializable

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Response

import timber.log.Timber

/**
 * Expects the documents, CPF and quick-access extras written by startInstance; loadExtras reads
 * them back during onCreate.
 */
class UploadDocumentValidationActivity : MOIBaseActivity() {

    private val binding by lazy { ActivityDocumentValidationUploadBinding.inflate(layoutInflater) }

    /**
     * Reads the adapter back from the recycler on every access, so initRecycler must already have
     * installed it; the cast fails while the recycler has no adapter.
     */
    private val adapter get() = binding.recycler.adapter as UploadDocumentValidationRow
    /**
     * Assigned in loadExtras only when the intent carries a CPF string; the captcha flow and the
     * pre-send log line both use it.
     */
    private lateinit var captchaManager: MOICaptchaManager

    /**
     * Page position shared by the permission, tutorial, camera and checklist callbacks; -1 means
     * no capture is in progress, and two callbacks check for it before touching the adapter.
     */
    private var itemPosition = -1
    private var isQuickAccess: Boolean = false
    /**
     * Cleared once the captcha screen has been opened, so later quick-access sends, including the
     * retry from resultCaptcha, go straight to the upload.
     */
    private var isFirstCall = true
    /**
     * Runs the upload coroutine on the main thread; onDestroy cancels it so a pending compression
     * stops with the activity.
     */
    private val sendScope = MainScope()

    //region Vars of Images
    private var mTempFileCameraPath: String? = null
    /**
     * FileProvider URI handed to the camera as its output target; it becomes the image source when
     * the capture result has no data URI.
     */
    private var mTempFileCameraUri: Uri? = null
    //endregion

    //region Vars for Activity Results
    private val permissionRequestLauncher by lazy {
        // Both permission paths end in onPermissionResult, which re-reads the real grant state
        // instead of using the callback's value.
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onPermissionResult()
        }
    }

    private val permissionConfigRequestLauncher by lazy {
        // Returning from the system settings screen yields no permission result, so the grant is
        // re-checked the same way.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPermissionResult()
        }
    }

    private val tutorialLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a confirmed tutorial goes on to the camera, for the position stored before the
            // tutorial opened.
            if (it.resultCode == RESULT_OK) {
                openCamera(itemPosition)
            }
        }
    }

    private val imagePickLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != RESULT_OK) {
                return@registerForActivityResult
            }
            when {
                itemPosition == -1 -> {
                    Timber.e("Trying to pick image for invalid position")
                    Toast.makeText(
                        this,
                        R.string.mop_dialog_default_error_message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else -> {
                    // Marks the section so that later captures in it skip the tutorial, as
                    // selectItem checks this flag.
                    adapter.getSection(itemPosition).hasPictureUploadedInSection = true
                    // A picker result carries its own URI; when the result has no data URI, the
                    // image is the one the camera wrote to the prepared file.
                    val path = it?.data?.data?.toString()
                    if (path != null) {
                        resultPickImage(path)
                    } else {
                        resultPickImage(mTempFileCameraUri!!.toString())
                    }
                }
            }
        }
    }

    private val imageCheckLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != RESULT_OK) {
                return@registerForActivityResult
            }

            // The checklist screen returns the final image path, an optional separate preview (the
            // path is used when it is absent) and whether a CPF row is required.
            val path = it.data?.getStringExtra("ARGS_IMAGE")
            val preview = it.data?.getStringExtra("ARGS_PREVIEW")

            if (path != null) {
                resultTakenPhotos(path, preview ?: path)
            }
            it.data?.let { intent ->
                showCPFRow(intent.getBooleanExtra("ARGS_REQUEST_CPF", false))
            }

            // Reset only after showCPFRow, because adding or removing the row still needs the
            // current position.
            itemPosition = -1
        }
    }
    //endregion

    //region Lifecycle Callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setAnalyticsScreenName(R.string.analytics_document_validation_upload_screen_name)
        handleButterknife()

        // Builds the recycler, the captcha manager and the upload listener, all of which later
        // steps rely on.
        loadExtras()
        setupToolbar(getString(R.string.docvalidation_send_documents))

        // Activity Results
        permissionRequestLauncher
        // Reading each lazy property forces its launcher to register during onCreate;
        // registerForActivityResult throws if first called after the activity has started.
        permissionConfigRequestLauncher
        tutorialLauncher
        imagePickLauncher
        imageCheckLauncher
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling first stops any compression still reading files before the photo directory is
        // cleared.
        sendScope.cancel()
        DocumentValidationHelper.clearPhotoDir(this)
    }

    /**
     * Captcha answers arrive here because callCaptchaActivity passes request code 343; other codes
     * and non-OK results go to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        when (requestCode) {
            343 -> {
                val key = data?.getStringExtra("Ocada333te.")
                val id = data?.getStringExtra("89uajiyguyax")

                // A result missing either string extra is only logged, so no upload starts and the
                // user must send again.
                if (key == null || id == null) {
                    if (key == null) {
                        Timber.e("Captcha returned without typed key")
                    }
                    if (id == null) {
                        Timber.e("Captcha returned without id")
                    }
                    return
                }
                // Always passes true, since only quick-access sends open the captcha screen.
                resultCaptcha(key, id, true)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
    //endregion

    //region Initializers
    private fun initListener(isQuickAccess: Boolean) {
        binding.upload.setOnClickListener {
            triggerAnalyticsEventClick(getString(R.string.analytics_document_validation_upload_send))
            executeCallWithPointer(isQuickAccess)
        }
    }

    /**
     * Pages with an empty checklist store the image at once and end the capture; otherwise the
     * checklist screen reviews it first, and imageCheckLauncher finishes the job.
     */
    private fun resultPickImage(path: String, previewPath: String = path) {
        val item = adapter.getItem(itemPosition)
        when (item.checklist.isEmpty()) {
            true -> {
                resultTakenPhotos(path, previewPath)
                itemPosition = -1
            }
            false -> {
                imageCheckLauncher.launch(
                    ChecklistDocumentValidationActivity.newIntent(
                        this,
                            item,
                        path,
                        previewPath
                    )
                )
            }
        }
    }

    private fun resultTakenPhotos(path: String, preview: String) {
        // Stores both paths on the page and then re-evaluates whether every page now has an image.
        adapter.setImageItem(itemPosition, path, preview)
        updateNextButton()
    }

    /**
     * Adds or removes the CPF row for the current itemPosition, so it must run before that
     * position is reset.
     */
    private fun showCPFRow(visible: Boolean) {
        when {
            visible -> {
                adapter.addCPFRow(itemPosition)
            }
            visible.not() -> {
                adapter.removeCPFRow(itemPosition)
            }
        }
    }

    /**
     * Hands the typed key and the captcha id to the manager and retries the send; isFirstCall is
     * already false, so the retry uploads directly.
     */
    private fun resultCaptcha(key: String, id: String, isQuickAccess: Boolean) {
        captchaManager.setSolvedCaptchaString(key)
        captchaManager.setCaptchaId(id)
        executeCallWithPointer(isQuickAccess)
    }

    private fun loadExtras() {
        // Uses the typed getSerializableExtra on API 33 and later, and the deprecated untyped form
        // with a safe cast before that; a missing extra leaves the recycler without an adapter.
        val intentData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(ARGS_UPLOAD, DocumentsWrapper::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(ARGS_UPLOAD) as? DocumentsWrapper
        }

        intentData?.let {
            val documents = it.documents
            if (documents != null) {
                initRecycler(documents)
            }
        }

        intent.extras?.getString(ARGS_CPF)?.let {
            captchaManager = MOICaptchaManager.getInstance(
                this,
                it,
                UrlConst.getMinhaOiQuickAccessAccessToken(),
                "ACESSO_RAPIDO",
                MOIQuickAccessRestInterceptor(this)
            )
        }
        // Defaults to false when the extra or the extras bundle is absent.
        isQuickAccess = intent.extras?.getBoolean(ARGS_QUICK_ACCESS, false) ?: false
        initListener(isQuickAccess)
    }

    private fun initRecycler(documents: List<DocumentTypes>) {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recycler.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(this@UploadDocumentValidationActivity, layoutManager.orientation))
            // The row callback receives the page position, its section and the page; a page that
            // already has an image asks for confirmation before it is recaptured.
            this.adapter = UploadDocumentValidationRow(documents) { position, section, item ->
                var analyticsString = getString(R.string.analytics_document_validation_upload_add)
                // Substitutes the section name and then the page name into the analytics format
                // string.
                analyticsString = String.format(
                    analyticsString,
                    section.name,
                    item.name
                )

                triggerAnalyticsEventClick(analyticsString)

                if (item.image.isNotEmpty()) {
                    showConfirmChangeDialog(position, section)
                } else {
                    takePicture(position, section)
                }
            }
        }
    }

    private fun showConfirmChangeDialog(position: Int, item: DocumentTypes) {
        DialogUtils.showDialog(
            this,
            getString(R.string.ask_documents_change_dialog_title),
            getString(R.string.ask_documents_change_dialog_text),
            getString(R.string.ask_documents_change_dialog_next),
            { dialogInterface, _ ->
                AnalyticsWrapper.event(
                    this,
                    getString(R.string.analytics_document_validation_upload_change_picture_screen_name),
                    getString(R.string.analytics_document_validation_upload_change_picture_screen_name),
                    getString(R.string.analytics_document_validation_upload_change_picture_next),
                    getString(R.string.analytics_event_label_click)
                )
                dialogInterface.dismiss()
                // Only the confirm button recaptures; cancel just dismisses the dialog and keeps
                // the current image.
                takePicture(position, item)
            },
            getString(R.string.ask_documents_change_dialog_cancel),
            { dialogInterface, _ ->
                AnalyticsWrapper.event(
                    this,
                    getString(R.string.analytics_document_validation_upload_change_picture_screen_name),
                    getString(R.string.analytics_document_validation_upload_change_picture_screen_name),
                    getString(R.string.analytics_document_validation_upload_change_picture_cancel),
                    getString(R.string.analytics_event_label_click)
                )
                dialogInterface.dismiss()
            }
        )
    }
    //endregion

    //region Functions for Images
    private fun takePicture(itemPosition: Int, item: DocumentTypes) {
        // Stored before the permission check so that onPermissionResult can resume the same page
        // after the user answers.
        this.itemPosition = itemPosition

        if (PermissionHelper.isPermissionGranted(this, Manifest.permission.CAMERA)) {
            selectItem(itemPosition, item)
        } else {
            askPermissions()
        }
    }

    private fun selectItem(position: Int, item: DocumentTypes) {
        // The tutorial appears only until a picture has been taken in the section; its OK result
        // opens the camera through tutorialLauncher.
        if (item.hasPictureUploadedInSection) {
            openCamera(position)
        } else {
            tutorialLauncher.launch(TutorialDocumentValidationActivity.newIntent(this, item))
        }
    }

    private fun openCamera(position: Int) {
        // The file is named after the position, for example 2.jpg for position 2 inside
        // minhaoi_images; its file URI string and the FileProvider URI given to the camera are
        // both kept.
        val file = MOIFIleUtils.createInternalFile(
            this,
            "minhaoi_images",
            "$position.jpg"
        )
        mTempFileCameraPath = Uri.fromFile(file).toString()
        mTempFileCameraUri =
            MOIFIleUtils.getFileUriFromFileProvider(this, file)

        imagePickLauncher.launch(DocumentValidationHelper.getIntentForAction(mTempFileCameraUri))
    }

    private fun askPermissions() {
        permissionRequestLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun onPermissionResult() {
        // With the grant in place, capture resumes through selectItem for the stored position; -1
        // means no page is pending, so nothing opens.
        if (PermissionHelper.isPermissionGranted(this, Manifest.permission.CAMERA)) {
            when (itemPosition) {
                -1 -> {
                    Timber.e("Permission result with invalid item position")
                }
                else -> selectItem(itemPosition, adapter.getSection(itemPosition))
            }
        } else {
            // When a rationale may be shown, the dialog's yes button asks again and its no button
            // shows an explanatory message; otherwise the user is offered the app's settings page.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
            ) {
                DialogUtils.showDialog(
                    this,
                    getString(R.string.ask_documents_dialog_title),
                    getString(R.string.ask_documents_dialog_message),
                    getString(R.string.sim),
                    { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        askPermissions()
                    },
                    getString(R.string.nao),
                    { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        DialogUtils.showDialog(
                            this,
                            getString(R.string.ask_documents_dialog_text)
                        )
                    }
                )
            } else {
                //User set as deny permanently
                DialogUtils.showDialog(
                    this,
                    getString(R.string.pdf_no_permission_dialog_title),
                    getString(R.string.attaching_documents_no_permission_message),
                    getString(R.string.pdf_no_permission_dialog_rationale_open_config),
                    { _, _ ->
                        permissionConfigRequestLauncher.launch(
                            // Open Settings to allow permissions
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)
                            )
                        )
                    },
                    getString(R.string.pdf_no_permission_dialog_rationale_ok_btn),
                    { dialogInterface: DialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                )
            }
        }
    }
    //endregion

    //region Functions for Requests
    private fun updateNextButton() {
        // Called after each stored image, so the button turns on exactly when the last missing
        // page is filled.
        binding.upload.isEnabled = allPicturesFilled()
    }

    private fun allPicturesFilled(): Boolean {
        // True only if every page has a non-empty image; with zero pages all() returns true.
        return adapter.getPages().all { it.image.isNotEmpty() }
    }

    /**
     * Builds a comma-separated id list in page order, for example idTypes A, A, B give "A,A,B",
     * plus one image part per page. Quick-access also sends the CPF, which must be present, and
     * the captcha id and answer; the legacy service gets the CPF and ids only.
     */
    private suspend fun getCall(isQuickAccess: Boolean): Call<MOIGenericResult> {
        val multiparts = mutableListOf<MultipartBody.Part>()
        val idSet = StringBuilder()
        var iter = -1
        adapter.getPages().forEach {
            iter++
            if (idSet.isNotEmpty()) {
                idSet.append(",")
            }
            idSet.append(it.idType)
        }
        multiparts.addAll(addBodyParts(adapter.getPages()))

        return when {
            isQuickAccess -> MOIQuickAccessRestFactory(this).services.sendDocument(
                intent.getStringExtra(ARGS_CPF)!!,
                idSet.toString(),
                MOICaptchaManager.captchaId,
                MOICaptchaManager.solvedCaptchaString,
                multiparts
            )
            else -> MOILegacyRestFactory(this).services.sendDocument(
                intent.getStringExtra(ARGS_CPF),
                idSet.toString(),
                multiparts
            )
        }
    }

    /**
     * Every part uses the form name document and follows page order; each filename comes from
     * getFilename with the page's index in the list.
     */
    private suspend fun addBodyParts(pages: List<DocumentPage>): List<MultipartBody.Part> {
        val partList = ArrayList<MultipartBody.Part>(pages.size)
        pages.forEach {
            val image = getStream(it.image)
            // Wraps the whole compressed array, from offset 0 to its size, typed as image/jpeg.
            val requestBody: RequestBody = image.toRequestBody(
                "image/jpeg".toMediaTypeOrNull(),
                0,
                image.size
            )
            val imagePart = MultipartBody.Part.createFormData(
                "document",
                getFilename(
                    it.idType,
                    pages.indexOf(it)
                ),
                requestBody
            )
            partList.add(imagePart)
        }
        return partList
    }

    private fun getFilename(idType: String, iter: Int): String {
        // Index 0 gets the -frente.jpg suffix and every other index gets -verso.jpg, for example
        // idType X at index 1 becomes X-verso.jpg.
        return idType + (if (iter == 0) "-frente.jpg" else "-verso.jpg")
    }

    /**
     * Decodes the URI through Glide, re-encodes the bitmap as JPEG at quality 25 and returns the
     * bytes; any failure is logged and rethrown so that the send coroutine shows its error toast.
     */
    private suspend fun getStream(uri: String): ByteArray {
        return withContext(Dispatchers.IO) {
            try {
                val bitmap = getBitmap(Uri.parse(uri))!!
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 25, stream)
                stream.toByteArray()
            } catch (e: Exception) {
                Timber.e(e, "Error compressing image to send")
                throw e
            }
        }
    }

    /**
     * Turns Glide's callback into a suspend call that resumes with the bitmap; both caches are
     * bypassed, so each send decodes the file's current contents.
     */
    private suspend fun getBitmap(uri: Uri): Bitmap? = suspendCoroutine {
        Glide.with(this)
            .asBitmap()
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    it.resume(resource)
                }

                // Left empty because the continuation resumes only on success or failure.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // Resuming with null makes the !! in getStream throw. That is caught there,
                    // logged and rethrown.
                    it.resume(null)
                }
            })
    }
    //endregion

    private fun executeCallWithPointer(isQuickAccess: Boolean) {
        try {
            // In quick-access mode the very first send opens the captcha instead of uploading, and
            // the upload then runs from resultCaptcha; later sends and all legacy sends show a
            // loading dialog and build the request in sendScope.
            if (isFirstCall && isQuickAccess) {
                callCaptchaActivity()
                isFirstCall = false
            } else {
                Timber.i("ACTIVITY HEADER -> %s", captchaManager.captchaId)

                mLoadingDialog = DialogUtils.showLoadingDialog(
                    this,
                    R.string.docvalidation_wait,
                    when (adapter.getPages().size) {
                        // Uses the singular message for exactly one page and the plural message
                        // otherwise, including zero pages.
                        1 -> R.string.docvalidation_sending_image
                        else -> R.string.docvalidation_sending_images
                    },
                    null,
                    false
                )

                sendScope.launch {
                    try {
                        val call = getCall(isQuickAccess)
                        // enqueue returns at once; SendImageCallback later dismisses the dialog
                        // and handles the outcome.
                        call.enqueue(SendImageCallback())
                    } catch (e: CancellationException) {
                        // Rethrown so that sendScope.cancel in onDestroy ends the coroutine
                        // without showing an error toast.
                        throw e
                    } catch (e: Exception) {
                        // Compression or request building failed: close the loading dialog and
                        // show a generic error.
                        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
                            mLoadingDialog!!.dismiss()
                        }
                        Timber.e(e)
                        Toast.makeText(
                            this@UploadDocumentValidationActivity,
                            R.string.mop_dialog_default_error_message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        } catch (e: Exception) {
            // Covers only failures in the synchronous part, such as opening the captcha or showing
            // the dialog; coroutine errors are handled inside the launch.
            if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.dismiss()
            }
            Timber.e(e)
        }
    }

    private fun showErrorCaptcha() {
        // The response can arrive after the activity is finishing or destroyed, and a dialog must
        // not be shown then.
        if (isFinishing or isDestroyed) {
            return
        }

        DialogUtils.showDialog(
            this,
            getString(R.string.MinhaOi_dialogTitleAttention),
            getString(R.string.dialog_error_captcha_message),
            getString(R.string.try_again),
            { _, _ ->
                callCaptchaActivity()
            }
        )
    }

    private fun callCaptchaActivity() {
        // The captcha screen replaces the loading state; its answer returns through
        // onActivityResult with request code 343.
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.dismiss()
        }

        // Call Captcha Activity
        captchaManager.requestCaptchaActivity(
            this,
            R.string.analytics_document_validation_captcha_screen_name,
            343
        )
    }

    private inner class SendImageCallback : RestCallback<MOIGenericResult>() {

        override fun onSuccess(call: Call<MOIGenericResult>, response: Response<MOIGenericResult>) {
            // Every callback ignores the results of a cancelled call.
            if (call.isCanceled) {
                return
            }

            // A successful response opens the generic result screen with the body and closes this
            // activity; any other code goes to onError.
            if (response.isSuccessful) {
                mLoadingDialog.dismiss()

                MOIGenericResultActivity.startInstance(
                    this@UploadDocumentValidationActivity,
                    response.body(), "DOCUMENT_VALIDATION_ACTIVITY"
                )
                finish()
            } else {
                onError(call, response)
            }
        }

        override fun onError(call: Call<MOIGenericResult>, response: Response<MOIGenericResult>) {
            if (call.isCanceled) {
                return
            }

            when (response.code()) {
                // HTTP 409 and 410 show the captcha error dialog; the loading dialog stays until
                // try again calls callCaptchaActivity, which dismisses it.
                409, 410 -> {
                    showErrorCaptcha()
                }
                else -> {
                    mLoadingDialog.dismiss()
                    MOIRequestErrorUtils.handleOnError(
                        mContext,
                        response
                    )
                }
            }
        }

        override fun onFailure(call: Call<MOIGenericResult>, t: Throwable) {
            if (call.isCanceled) {
                return
            }

            // Network or conversion failures close the loading dialog and pass the throwable to
            // the shared error handler.
            mLoadingDialog.dismiss()
            MOIRequestErrorUtils.handleOnFailure(mContext, t)
        }

    }

    /**
     * Wraps the list so it can travel as a single Serializable extra; its elements must be
     * serializable as well.
     */
    data class DocumentsWrapper(
        val documents: List<DocumentTypes>
    ): Serializable

    companion object {
        private const val ARGS_UPLOAD = "DOCUMENTS_UPLOAD_KEY"
        private const val ARGS_CPF = "CPF_KEY"
        private const val ARGS_QUICK_ACCESS = "IS_QUICK_ACCESS"

        fun startInstance(
            context: Context,
            documents: List<DocumentTypes>,
            cpf: String,
            isQuickAccess: Boolean
        ) {
            // Packs the documents, CPF and quick-access flag under the keys that loadExtras and
            // getCall read back.
            val intent = Intent(context, UploadDocumentValidationActivity::class.java)
            intent.putExtra(ARGS_UPLOAD, DocumentsWrapper(documents))
            intent.putExtra(ARGS_CPF, cpf)
            intent.putExtra(ARGS_QUICK_ACCESS, isQuickAccess)
            context.startActivity(intent)
        }
    }
}
