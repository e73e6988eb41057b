/*
 * Writes the quick-access token and the registered CPF to Hawk under PreferenceConst keys, and
 * deletes the token. Each put replaces any earlier value.
 */
package br.com.bellalio.minhaoi.util

import com.orhanobut.hawk.Hawk

class MOIQuickAccessHelper {
    companion object{
        fun createQuickAccessSession(quickAccessToken: String) {
            Hawk.put(PreferenceConst.QUICK_ACCESS_USER_TOKEN, quickAccessToken)
        }

        fun clearQuickAccessSession() {
            Hawk.delete(PreferenceConst.QUICK_ACCESS_USER_TOKEN)
        }

        fun saveQuickAccessCpf(cpf:String){
            Hawk.put(PreferenceConst.QUICK_ACCESS_CPF_REGISTERED, cpf)
        }
    }
}
