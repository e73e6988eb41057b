/*
 * Finds the device's first routable IPv6 address and can give a copy of it without a scope id.
 * getDeviceIpv6 walks every interface and every address in the order they are enumerated. It
 * returns the first Inet6Address that is neither loopback nor link-local.
 */
package br.com.bellalio.minhaoi.util

import java.net.Inet6Address
import java.net.NetworkInterface
import java.net.UnknownHostException
import timber.log.Timber

class MOIDeviceUtils {
    companion object {
        @JvmStatic
        fun getDeviceIpv6(): Inet6Address? {
            try {
                val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                while (networkInterfaces.hasMoreElements()) {
                    val networkInterface = networkInterfaces.nextElement()
                    val inetAddresses = networkInterface.inetAddresses
                    while (inetAddresses.hasMoreElements()) {
                        val inetAddress = inetAddresses.nextElement()
                        if (inetAddress is Inet6Address) {
                            if (!inetAddress.isLoopbackAddress && !inetAddress.isLinkLocalAddress) {
                                return inetAddress
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                // Any failure while enumerating is logged, and the method then returns null, the
                // same result as finding no match.
                Timber.e(ex, "Error trying to get device interfaces")
            }
            return null
        }

        @JvmStatic
        fun getUnScopedIpv6Address(ipv6: Inet6Address?): Inet6Address? {
            ipv6 ?: return null
            val ipv6WithoutScopeId: Inet6Address? = try {
                // A negative scope id (-1 here) creates the address with no scope, built from the
                // same raw bytes as the input.
                Inet6Address.getByAddress(null, ipv6.address, -1)
            } catch (e: UnknownHostException) {
                Timber.e(e,"Failed to create un-scoped ipv6")
                null
            }
            return ipv6WithoutScopeId
        }
    }
}
