/*
 * Subclasses the AndroidX FileProvider unchanged, so the app has its own provider class.
 */
package br.com.bellalio.minhaoi.provider

class FileProvider : androidx.core.content.FileProvider()
