/*
 * Saves what the last loaded rows screen was in Hawk key-value storage and reads it back as a
 * LastLoadedRow. A plain rows screen stores a title, an optional subtitle and, through a separate
 * call, a target. A tabbed screen stores the whole MOIRowTabScreen plus a home flag. The stored
 * IS_TABS flag decides which kind getLastLoadedRow reports.
 */
package br.com.bellalio.minhaoi.rows.util;

import android.text.TextUtils;

import br.com.bellalio.minhaoi.model.MOIRowTabScreen;
import br.com.bellalio.minhaoi.rows.model.LastLoadedRow;
import br.com.bellalio.minhaoi.rows.model.LastLoadedRow.LastLoadedType;

import com.orhanobut.hawk.Hawk;

public class LastLoadedRowsUtil{

    // save rows usage
    public static void saveLastLoadedRowTitleAndSub(String rowsTitle, String rowsSubtitle) {
        Hawk.put("LAST_LOADED_ROW_SCREEN_TITLE", rowsTitle);
        // An empty subtitle deletes the key, so a subtitle from an earlier screen is not read back
        // with the new title.
        if (!TextUtils.isEmpty(rowsSubtitle)) {
            Hawk.put("LAST_LOADED_ROW_SCREEN_SUBTITLE", rowsSubtitle);
        } else {
            Hawk.delete("LAST_LOADED_ROW_SCREEN_SUBTITLE");
        }
        // False marks a plain rows screen. saveLastLoadedRowTabs calls this method first and then
        // overwrites the flag with true.
        Hawk.put("LAST_LOADED_ROW_SCREEN_IS_TABS", false);
    }
    public static void saveLastLoadedRowTarget(String rowsTarget) {
        Hawk.put("LAST_LOADED_ROW_SCREEN_TARGET", rowsTarget);
    }



    //Save tabbed rows usage
    public static void saveLastLoadedRowTabs(MOIRowTabScreen rowTabs, boolean isHome) {
        saveLastLoadedRowTitleAndSub(rowTabs.getTitle(), rowTabs.getSubtitle());
        Hawk.put("LAST_LOADED_ROW_SCREEN_TABS", rowTabs);
        Hawk.put("LAST_LOADED_ROW_SCREEN_IS_TABS", true);
        Hawk.put("LAST_LOADED_ROW_SCREEN_IS_HOME", isHome);
    }

    //decide the type of the saved data
    public static LastLoadedRow getLastLoadedRow() {
        LastLoadedRow lastLoadedRow = new LastLoadedRow();

        // With the flag true, the tabs object is restored, and the home flag picks TABS_HOME or
        // TABS.
        if (Hawk.contains("LAST_LOADED_ROW_SCREEN_IS_TABS") && Hawk.get("LAST_LOADED_ROW_SCREEN_IS_TABS", false)) {
            lastLoadedRow.setTabs(Hawk.get("LAST_LOADED_ROW_SCREEN_TABS"));
            if (Hawk.get("LAST_LOADED_ROW_SCREEN_IS_HOME", false))
                lastLoadedRow.setType(LastLoadedType.TABS_HOME);
            else
                lastLoadedRow.setType(LastLoadedType.TABS);
        } else if (!Hawk.contains("LAST_LOADED_ROW_SCREEN_IS_TABS")) {
            lastLoadedRow.setType(LastLoadedType.UNDEFINED);
        } else {
            lastLoadedRow.setType(LastLoadedType.ROWS);
            // The target comes from saveLastLoadedRowTarget and falls back to "" if it was never
            // saved.
            lastLoadedRow.setTarget(Hawk.get("LAST_LOADED_ROW_SCREEN_TARGET", ""));
        }
        // Title and subtitle are read in every branch and default to "" when their keys are
        // absent.
        lastLoadedRow.setTitle(Hawk.get("LAST_LOADED_ROW_SCREEN_TITLE", ""));
        lastLoadedRow.setSubtitle(Hawk.get("LAST_LOADED_ROW_SCREEN_SUBTITLE", ""));
        return lastLoadedRow;
    }

}
