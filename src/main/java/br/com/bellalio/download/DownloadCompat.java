/*
 * Downloads a file over HTTPS in the background into the public Downloads directory as a PDF, and
 * announces the outcome by broadcast. onPreExecute shows a modal progress dialog. doInBackground
 * picks a free file name through getDestinationPath, sends the given headers and streams the body
 * to disk. onPostExecute then broadcasts either the success action with the file URI or the fail
 * action with the HTTP status held in code. Cancelling the dialog cancels the task, so onCancelled
 * shows a toast instead of sending a broadcast.
 */
package br.com.bellalio.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import br.com.bellalio.rowslibrary.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class DownloadCompat extends AsyncTask<Void, String, String> {

    ProgressDialog mProgressDialog;
    String fileUrl;
    String fileName;
    String filePath;
    File file;
    Context mContext;
    /**
     * Last HTTP status read in doInBackground. It stays 0 when the request fails before a response
     * arrives, and that 0 is what the fail broadcast carries.
     */
    int code = 0;
    Map<String, String> mHeaders;
    /**
     * Broadcast action sent on success, with the file URI in the "filePath" extra; the action
     * below is sent on failure with the "responseCode" extra.
     */
    public static String INTENT_DOWNLOAD_SUCCESS = "br.com.bellalio.minhaoi.downloadcompleted";
    public static String INTENT_DOWNLOAD_FAIL = "br.com.bellalio.minhaoi.downloadfail";

    // Delegates to the platform's default hostname check
    static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Normalises the name so it always contains ".pdf": null or empty becomes "fatura.pdf",
     * "boleto" becomes "boleto.pdf", and a name already containing ".pdf" anywhere is kept as
     * given. The headers map is iterated in doInBackground, so it must not be null.
     */
    public DownloadCompat(Context context, String url, String filename, Map<String, String> headers){
        this.fileUrl = url;
        this.mContext = context;
        this.mHeaders = headers;
        // Criar o nome do arquivo caso não tenha passado
        if(filename==null || filename.equalsIgnoreCase("")){
            this.fileName = "fatura.pdf";
        }else{
            if(!filename.contains(".pdf"))
                this.fileName = filename + ".pdf";
            else
                this.fileName = filename;
        }
    }

    @Override
    protected String doInBackground(Void... pParams) {
        try {
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            this.filePath = getDestinationPath(downloadsDir.getAbsolutePath(), fileName);
            if (filePath == null) {
                return null;
            }
            File mFile = new File(filePath);
            if (!mFile.exists()) {
                mFile.createNewFile();
            }
            URL url = new URL(fileUrl);
            HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
            for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
                https.addRequestProperty(entry.getKey(), entry.getValue());
            }
            https.setHostnameVerifier(DEFAULT_HOSTNAME_VERIFIER);
            https.connect();

            code = https.getResponseCode();
            Log.d("Download Compat", "Response code: "+code);
            if(code == 200){
                int fileLength = https.getContentLength();
                InputStream input = https.getInputStream();
                OutputStream output = null;
                boolean done = false;
                try {
                    output = new FileOutputStream(this.filePath);

                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Percentage of Content-Length received so far, e.g. 512 of 2048 bytes
                        // gives 25.
                        int progress = (int)(total * 100 / fileLength);
                        publishProgress(""+progress);
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    done = true;
                } finally {
                    try {
                        if (output != null) {
                            output.close();
                        }
                    } finally {
                        input.close();
                        if (!done) {
                            mFile.delete();
                        }
                    }
                }
                return Uri.fromFile(mFile).toString();
            }else{
                return null;
            }
        } catch (Exception e) {
            Log.e("Download Compat", "Erro ao tentar fazer o download", e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String filePath) {
        Intent response = null;
        if(filePath != null){
            response = new Intent(INTENT_DOWNLOAD_SUCCESS);
            response.putExtra("filePath", filePath);
        } else {
            response = new Intent(INTENT_DOWNLOAD_FAIL);
            response.putExtra("responseCode", code);
        }
        mContext.sendBroadcast(response);
        mProgressDialog.dismiss();
        super.onPostExecute(filePath);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("Aguarde");
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setProgressNumberFormat(null);
            mProgressDialog.setProgressPercentFormat(null);
        }
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // cancel(true) interrupts the background thread, and AsyncTask then calls
                // onCancelled instead of onPostExecute, so no broadcast is sent.
                cancel(true);
            }
        });
        mProgressDialog.show();
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);
    }

    /**
     * Returns the absolute path of the first name not yet taken, trying "fatura.pdf", then
     * "fatura-1.pdf", "fatura-2.pdf" and so on up to "fatura-199.pdf", with the suffix inserted
     * before the last dot. After 200 taken names it returns null. The constructor guarantees
     * ".pdf" in the name, so lastIndexOf always finds a dot.
     */
    private String getDestinationPath(String destinationDir, String fileName) {
        // create external directory
        File file = new File(destinationDir);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        if (fileName == null) {
            throw new NullPointerException("File Name cannot be null");
        }
        // loop to find a non-existent file name if file exists
        for (int i = 0; i < 200; i++) {
            String name;
            if (i > 0) {
                int idxPonto = fileName.lastIndexOf(".");
                String fileParte1 = fileName.substring(0, idxPonto);
                String fileParte2 = fileName.substring(idxPonto);
                file = new File(destinationDir, fileParte1 + "-" + i + fileParte2);
                if (file.exists())
                    continue;
                name = fileParte1 + "-" + i + fileParte2;
                return file.getAbsolutePath();
            } else {
                file = new File(destinationDir, fileName);
                if (file.exists())
                    continue;
                else
                    return file.getAbsolutePath();
            }
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        Toast.makeText(mContext, R.string.cancelled_download_pdf, Toast.LENGTH_SHORT).show();
        super.onCancelled();
    }
}
