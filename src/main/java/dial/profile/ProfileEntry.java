/*
 * Points at one object inside an array of a profile's JSON, by array key and index; getEntryJson
 * looks it up again from the profile on every call.
 */
package dial.profile;

import org.json.JSONObject;

public class ProfileEntry {

    public final DialProfile profile;
    public final String key;
    public final int index;

    public ProfileEntry(DialProfile profile, String key, int index) {
        this.profile = profile;
        this.key = key;
        this.index = index;
    }

    public final JSONObject getEntryJson() {
        return profile.getProfileJson().optJSONArray(key).optJSONObject(index);
    }

    public String getName() {
        return getEntryJson().optString("name", null);
    }


}
