/*
 * Reads the settings of one phone or address entry, falling back to the profile's values for
 * incoming, outgoing and hangup, and turns relative urls into full ones through resolveUrl.
 */
package dial.profile;

import android.text.TextUtils;

public class ContactEntry extends ProfileEntry {

    public final DialProfile dialProfile;

    public ContactEntry(DialProfile profile, int index, String key) {
        super(profile, key, index);
        this.dialProfile = profile;
    }

    public String getIncoming() {
        return dialProfile.resolveUrl(getEntryJson().optString("incoming", dialProfile.getIncoming()));
    }

    public long getMaxTimeAfterFinish() {
        return getEntryJson().optLong("max-time-after-finish", 0);
    }

    public String getOutgoingAfterFinish() {
        // optString gives an empty string for a missing key, which resolveUrl returns unchanged.
        // {{name}} is replaced with the entry's name, so call/{{name}} with the name Support
        // becomes call/Support.
        String json = getEntryJson().optString("outgoing-after-finish");

        String name = getName();

        if(json != null && name != null) {
            json = json.replace("{{name}}", name);
        }

        return dialProfile.resolveUrl(json);
    }

    public String getOutgoing() {
        String json = getEntryJson().optString("outgoing", dialProfile.getOutgoing());

        String name = getName();

        // The same {{name}} substitution is applied after the fallback to the profile's outgoing
        // url, so a profile-wide template also gets each entry's name.
        if(json != null && name != null) {
            json = json.replace("{{name}}", name);
        }

        return dialProfile.resolveUrl(json);
    }

    public String getPhone() {
        return getEntryJson().optString("phone", null);
    }

    public long getSilentModeRingPeriod() {
        // Defaults to 10 when the entry has no silent-mode-rp key.
        return getEntryJson().optLong("silent-mode-rp", 10);
    }

    public boolean isHangup() {
        return getEntryJson().optBoolean("hangup", dialProfile.isHangup());
    }

    public boolean hasOutgoingAfterFinish() {
        return !TextUtils.isEmpty(getEntryJson().optString("outgoing-after-finish"));
    }

    public boolean isSilentMode() {
        return getEntryJson().optBoolean("silent-mode");
    }

    public boolean isNationalWideNumber() {
        return getEntryJson().optBoolean("national-wide-number-ddd", false);
    }

    public int getOpenAfterDelay() {
        return getEntryJson().optInt("open-after-delay", 0);
    }

}
