/*
 * Converts between a screen's JSON description and a RowAggregation, in both directions.
 * Deserializing reads screenName, optionsMenu, filter, configs and rows and hands nested values to
 * the Gson context. Each key inside a row object is looked up in the RowsList name-to-class map to
 * choose the BaseRow subclass. Serializing inverts that map so each row is written back under its
 * own key, and null or empty parts are left out. Both directions depend on RowsList.get()
 * returning the same registry, or rows will not round-trip.
 */
package br.com.bellalio.minhaoi.rows.builder;

import android.text.TextUtils;

import br.com.bellalio.minhaoi.model.ConfigsBean;
import br.com.bellalio.minhaoi.model.MOIRowTab;
import br.com.bellalio.minhaoi.rows.RowsList;
import br.com.bellalio.minhaoi.rows.model.RowAggregation;
import br.com.bellalio.minhaoi.rows.model.RowFilter;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class RowDeserializer implements JsonDeserializer<RowAggregation>, JsonSerializer<RowAggregation> {

    @Override
    public RowAggregation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // A missing or non-object element gives null instead of an exception, so callers must
        // handle a null aggregation.
        if (json == null || !json.isJsonObject())
            return null;

        RowAggregation rowAggregation = new RowAggregation();
        try {

            JsonObject jsonObject = json.getAsJsonObject();

            JsonElement screenNameJson = jsonObject.get("screenName");
            // Only a string primitive is accepted; a number or object under screenName is ignored,
            // and an empty string leaves the screen name null.
            if (screenNameJson != null && screenNameJson.isJsonPrimitive() && screenNameJson.getAsJsonPrimitive().isString()) {
                String screenName = screenNameJson.getAsJsonPrimitive().getAsString();
                if (!TextUtils.isEmpty(screenName)) {
                    rowAggregation.setScreenName(screenName);
                }
            }

            JsonElement optionsMenuJson = jsonObject.get("optionsMenu");
            if (optionsMenuJson != null && optionsMenuJson.isJsonArray()) {
                // Tabs are deserialized in array order, and the list is set even when the array is
                // empty, so an empty array gives an empty list rather than null.
                ArrayList<MOIRowTab> moiRowTabArrayList = new ArrayList<>(optionsMenuJson.getAsJsonArray().size());
                for (JsonElement moiRowTabElement : optionsMenuJson.getAsJsonArray()) {
                    MOIRowTab moiRowTab = context.deserialize(moiRowTabElement, MOIRowTab.class);
                    moiRowTabArrayList.add(moiRowTab);
                }
                rowAggregation.setOptionsMenu(moiRowTabArrayList);
            }


            JsonElement filterJson = jsonObject.get("filter");
            if (filterJson != null && filterJson.isJsonObject()) {
                RowFilter rowFilter = context.deserialize(filterJson, RowFilter.class);
                rowAggregation.setFilter(rowFilter);
            }

            JsonElement configsJson = jsonObject.get("configs");
            if (configsJson != null && configsJson.isJsonObject()) {
                ConfigsBean configsBean = context.deserialize(configsJson, ConfigsBean.class);
                rowAggregation.setConfigs(configsBean);
            }

            JsonElement rowJson = jsonObject.get("rows");
            if (rowJson != null && rowJson.isJsonArray()) {

                // Registry from row key to BaseRow subclass, used to pick the concrete type of
                // each row.
                Map<String, Class<? extends BaseRow>> map = RowsList.get();

                ArrayList<BaseRow> list = new ArrayList<>(rowJson.getAsJsonArray().size());
                // The list is attached before it is filled, and addRow appends to this same list.
                // An empty rows array therefore yields an empty list, not null.
                rowAggregation.setRows(list);

                for (JsonElement jsonRowEl : rowJson.getAsJsonArray()) {
                    // A row element that is not an object throws IllegalStateException here. The
                    // catch below then discards the whole aggregation.
                    JsonObject jsonRow = jsonRowEl.getAsJsonObject();
                    // Every key of the row object is tried in entry order. An object with two
                    // registered keys adds two rows, and unregistered keys are skipped silently.
                    for (Map.Entry<String, JsonElement> entry : jsonRow.entrySet()) {
                        Class<? extends BaseRow> rowClass = map.get(entry.getKey());
                        if (rowClass == null) continue;
                        BaseRow baseRow = context.deserialize(entry.getValue(), rowClass);
                        rowAggregation.addRow(baseRow);
                    }
                }

            }
        } catch (Exception e) {
            // Any failure, including one inside nested deserialization, is logged and the partly
            // built aggregation is thrown away.
            Timber.e(e);
            return null;
        }
        return rowAggregation;
    }

    @Override
    public JsonElement serialize(RowAggregation src, Type typeOfSrc, JsonSerializationContext context) {

        JsonObject jsonObject = new JsonObject();
        if (src.getScreenName() != null) {
            jsonObject.addProperty("screenName", src.getScreenName());
        }

        // An empty options menu is left out, so it reads back as null instead of an empty list.
        if (src.getOptionsMenu() != null && !src.getOptionsMenu().isEmpty()) {
            JsonElement optionsMenuJson = context.serialize(src.getOptionsMenu());
            jsonObject.add("optionsMenu", optionsMenuJson);
        }

        if (src.getFilter() != null) {
            JsonElement filterJson = context.serialize(src.getFilter());
            jsonObject.add("filter", filterJson);
        }

        if (src.getConfigs() != null) {
            JsonElement configsJson = context.serialize(src.getConfigs());
            jsonObject.add("configs", configsJson);
        }

        if (src.getRows() != null && !src.getRows().isEmpty()) {
            JsonArray jsonArray = new JsonArray(src.getRows().size());

            // Inverts the registry to class-to-key. If two keys map to one class, the entry
            // iterated last wins.
            Map<Class<? extends BaseRow>, String> map = new HashMap<>();
            for (Map.Entry<String, Class<? extends BaseRow>> entry : RowsList.get().entrySet()) {
                map.put(entry.getValue(), entry.getKey());
            }

            for (BaseRow row : src.getRows()) {
                // Lookup uses the exact runtime class, so a subclass that is not registered itself
                // finds no key.
                String rowName = map.get(row.getClass());

                // Rows with no registered key are dropped from the output without any error.
                if (rowName == null)
                    continue;

                // Each row is wrapped in a single-key object, the same shape the deserializer
                // reads.
                JsonObject rowObject = new JsonObject();
                JsonElement rowJson = context.serialize(row);
                rowObject.add(rowName, rowJson);

                jsonArray.add(rowObject);
            }

            jsonObject.add("rows", jsonArray);
        }

        return jsonObject;
    }
}
