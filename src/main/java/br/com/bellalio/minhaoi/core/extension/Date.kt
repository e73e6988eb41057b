/*
 * Ignores the receiver and returns a new Date for 01/01/2000, parsed in the default time zone.
 */
package br.com.bellalio.minhaoi.core.extension

import java.text.SimpleDateFormat
import java.util.Date

fun Date.empty() = SimpleDateFormat("dd/MM/yyy").parse("01/01/2000")!!
