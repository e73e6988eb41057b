/*
 * Subclasses the AndroidX FileProvider without overrides, so all its behaviour is inherited.
 */
package br.com.bellalio.minhaoi.provider;

import androidx.core.content.FileProvider;

public class PdfDownloadFileProvider extends FileProvider {

}
