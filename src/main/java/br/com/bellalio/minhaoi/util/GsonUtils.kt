package br.com.bellalio.minhaoi.util

import br.com.bellalio.minhaoi.model.Msisdn
import br.com.bellalio.minhaoi.rows.builder.RowDeserializer
import br.com.bellalio.minhaoi.rows.model.RowAggregation
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The app's one Gson: it reads and writes the rows' RowAggregation through RowDeserializer and
 * Msisdn as its plain string form. The Retrofit factories use it too.
 */
object GsonUtils {

    val gson: Gson = GsonBuilder()
            .registerTypeAdapter(RowAggregation::class.java, RowDeserializer())
            .registerTypeAdapter(Msisdn::class.java, Msisdn.Converter())
            .create()

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    @JvmStatic
    fun toJson(src: Any?): String = gson.toJson(src)
}
