/*
 * Exception raised when the device has no network connection, carrying a fixed Portuguese message
 * asking the user to check connectivity and try again.
 */
package br.com.bellalio.minhaoi.core.network.exception;

import java.io.IOException;

public class NoConnectivityException extends IOException {

    @Override
    public String getMessage() {
        return "Por favor, certifique-se de que você tem conectividade com a internet e tente novamente.";
    }
}
