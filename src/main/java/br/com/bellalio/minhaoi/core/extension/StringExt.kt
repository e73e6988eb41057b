/*
 * Masks an 11-character string so that only its last five characters stay visible. For example,
 * "12345678901" becomes "***.***.789-01". Strings of any other length are returned unchanged.
 */
package br.com.bellalio.minhaoi.core.extension

fun String.toMaskedCpf(): String {
    var cpf = this

    if (this.length == 11) {
        val pos1 = this.substring(this.length - 5, this.length - 2)
        val pos2 = this.substring(this.length - 2, this.length)
        cpf = "***.***." + pos1 + "-" + pos2
    }

    return cpf
}
