package br.com.bellalio.aa.util

import android.content.Context
import br.com.bellalio.aa.core.R
import br.com.bellalio.aa.core.model.config.AAConfig
import br.com.bellalio.aa.core.model.report.AAUserDataCache
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class AAPreferencesUtil {

    companion object {

        /**
         * Save the config data at a SharedPreferences file.
         *
         * @param context Context
         * @param config - AAConfig object
         */
        fun saveConfig(context: Context, config: AAConfig) {
            // Writes go through the application context. Reads use the given context. Both resolve
            // to the same file, named by the string resource.
            val prefs = context.applicationContext.getSharedPreferences(context.getString(R.string.artemis_ads_prefs), Context.MODE_PRIVATE)
            if (prefs == null) {
                return
            }
            val edit = prefs.edit()
            // Changing this key leaves configs saved under the old key unreachable. apply() writes
            // asynchronously.
            edit.putString("AA_SHARED_CONFIG_203", Gson().toJson(config))
            edit.apply()
        }

        /**
         * Retrieves the AAConfig from the shared preferences.
         *
         * @param context - Context object
         * @return AAConfig object or null
         */
        fun getConfig(context: Context): AAConfig? {
            val prefs = context.getSharedPreferences(context.getString(R.string.artemis_ads_prefs), Context.MODE_PRIVATE)
            if (prefs == null) {
                return null
            }
            // The empty-string default marks "never saved", so the non-null assertion cannot fail
            // here.
            val configDataString = prefs.getString("AA_SHARED_CONFIG_203", "")!!
            return if (configDataString.isEmpty()) {
                // Malformed stored JSON makes Gson throw instead of returning null.
                null
            } else Gson().fromJson(configDataString, AAConfig::class.java)
        }

        /**
         * Delete the config data from the shared preferences.
         *
         * @param context - Context object
         */
        fun deleteConfig(context: Context) {
            val prefs = context.getSharedPreferences(context.getString(R.string.artemis_ads_prefs), Context.MODE_PRIVATE)
            if (prefs == null) {
                return
            }
            val edit = prefs.edit()
            // Removing the key makes getConfig return null.
            edit.remove("AA_SHARED_CONFIG_203")
            edit.apply()

        }

        /**
         * Save the user ID and the extra data at the shared preferences.
         * The extra data may be null.
         *
         * @param context Context
         * @param userId String
         * @param extra String (nullable)
         */
        fun saveUserData(context: Context, userId: String, extra: String?) {
            val prefs = context.applicationContext.getSharedPreferences(context.getString(R.string.artemis_ads_prefs), Context.MODE_PRIVATE)
            if (prefs == null) {
                return
            }
            val cache = AAUserDataCache(userId, extra)
            val edit = prefs.edit()
            // Gson omits a null extra from the JSON by default.
            edit.putString("AA_USER_DATA", Gson().toJson(cache))
            edit.apply()
        }

        /**
         * Retrieves the user data from shared preferences.
         *
         * @param context Context
         * @return AAUserDataCache object or null
         */
        fun getUserData(context: Context): AAUserDataCache? {
            val prefs = context.getSharedPreferences(context.getString(R.string.artemis_ads_prefs), Context.MODE_PRIVATE)
            if (prefs == null) {
                return null
            }
            // An empty value means no user data has been saved.
            val configDataString = prefs.getString("AA_USER_DATA", "")!!
            return if (configDataString.isEmpty()) {
                null
            } else Gson().fromJson(configDataString, AAUserDataCache::class.java)
        }

        /**
         * Remove the user data from the shared preferences.
         *
         * @param context Context
         */
        fun removeUserData(context: Context) {
            val prefs = context.getSharedPreferences(context.getString(R.string.artemis_ads_prefs), Context.MODE_PRIVATE)
            if (prefs == null) {
                return
            }
            val edit = prefs.edit()
            edit.remove("AA_USER_DATA")
            edit.apply()
        }

        /**
         * Retrieves the custom headers from the shared preferences.
         *
         * @param context Context
         * @return Map of headers or null
         */
        fun getCustomHeaders(context: Context): Map<String,String>? {
            val prefs = context.getSharedPreferences(context.getString(R.string.artemis_ads_prefs), Context.MODE_PRIVATE)
            if (prefs == null) {
                return null
            }
            // Headers are stored as a JSON object of string keys and string values.
            val headersDataString = prefs.getString("AA_CUSTOM_HEADERS", "")!!
            return if (headersDataString.isEmpty()) {
                null
            } else {
                // The TypeToken keeps the generic key and value types that a plain class literal
                // would lose.
                val type: Type = object : TypeToken<HashMap<String?, String?>?>() {}.type
                Gson().fromJson(headersDataString, type)
            }
        }

    }
}
