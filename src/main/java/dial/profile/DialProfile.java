/*
 * Presents one company dial profile held by the CompanyProfileManager, reading each setting from
 * the profile JSON on every call rather than caching it. getProfileJson fetches the profile by id,
 * and pickDraftProfile swaps in its draft section when the USE_DRAFT_PROFILES preference is on.
 * Getters then read keys from the result and pass url values through resolveUrl. Logo and search
 * title fall back to the manager's profile info. getContactEntries exposes phones and addresses as
 * one list.
 */
package dial.profile;

import android.text.TextUtils;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.fenberex.dialmyapp.activities.ViewProfileActivity;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.company.CompanyProfileManager;

public class DialProfile {

    public final CompanyProfileManager manager;
    public final String profileId;
    public final String logoUrl;
    public final long version;
    /**
     * When set, getSearchTitle returns this instead of the search-title from the profile info.
     */
    public String searchTitleOverride = (String) null;

    public DialProfile(final CompanyProfileManager manager, final String profileId, final String logoUrl, final long version) {
        this.manager = manager;
        this.profileId = profileId;
        this.logoUrl = logoUrl;
        this.version = version;
    }

    // Uses the "draft" section of the profile when draft profiles are enabled and one is present.
    public static JSONObject pickDraftProfile(BaseApplication application, JSONObject obj) {
        final Boolean useDraft = (Boolean)application.getPreferences().getBoolean("USE_DRAFT_PROFILES", false);
        final JSONObject draft = null != obj ? obj.optJSONObject("draft") : null;
        // Without the preference, or with no draft object, the whole object is returned; a null
        // object stays null.
        return useDraft && null != draft ? draft : obj;
    }

    public String getAppRoot() {
        JSONObject jsonObject = getProfileJson();
        if (null != jsonObject) {
            return jsonObject.optString("app-root", "");
        } else {
            return "";
        }
    }

    public void setSearchTitleOverride(String title) {
        this.searchTitleOverride = title;
    }

    public JSONObject getProfileJson(){
        return pickDraftProfile(this.manager.application, this.manager.getProfile(this.profileId));
    }

    public String getLogo() {
        String logo = logoUrl;
        // A logo given at construction wins; otherwise the logo key of the profile info is used,
        // and a missing one gives null.
        if(logo == null) {
            final JSONObject jsonObject = manager.getProfileInfo(getProfileId());
            logo = null != jsonObject ? jsonObject.optString("logo", null) : null;
        }

        return resolveUrl(logo);
    }

    public String getProfileId() {
        return profileId;
    }

    public String getOutgoing() {
        final JSONObject jsonObject = getProfileJson();
        return null != jsonObject ? resolveUrl(jsonObject.optString("outgoing", null)) : null;
    }

    /**
     * A missing profile gives an empty list, as does one with neither phones nor addresses.
     */
    public List<ContactEntry> getContactEntries() {
        final JSONObject jsonObject = getProfileJson();
        if (jsonObject == null) {
            return Collections.emptyList();
        }

        final JSONArray phones = jsonObject.optJSONArray("phones");
        final JSONArray addresses = jsonObject.optJSONArray("addresses");
        final int p = (phones == null) ? 0 : phones.length();
        final int a = (addresses == null) ? 0 : addresses.length();

        // The list is a view: entries are built on each get, and the size is fixed from the counts
        // read here. With 2 phones and 3 addresses, index 1 is phones[1] and index 3 is
        // addresses[1].
        if(p + a > 0) {
            return new AbstractList<ContactEntry>() {
                @Override
                public ContactEntry get(int location) {
                    if(location < p) {
                        return new ContactEntry(DialProfile.this, location, "phones");
                    }
                    return  new ContactEntry(DialProfile.this, location - p, "addresses");
                }

                @Override
                public int size() {
                    return p + a;
                }
            };
        }

        return Collections.emptyList();
    }

    public String getProfileViewUrl() {
        final JSONObject jsonObject = getProfileJson();

        return null != jsonObject ? resolveUrl(jsonObject.optString("profile-view", null)) : null;
    }

    public JSONObject getProfileViewAppJson() {
        final JSONObject jsonObject = getProfileJson();

        return null != jsonObject ? jsonObject.optJSONObject("profile-view-app") : null;
    }

    public String getSearchTitle() {
        if (null != this.searchTitleOverride)  {
            return this.searchTitleOverride;
        } else {
            final JSONObject jsonObject = manager.getProfileInfo(getProfileId());
            final String result = null != jsonObject ? jsonObject.optString("search-title") : null;
            return result;
        }
    }

    public long getVersion() {
        return version;
    }

    public boolean isHangup() {
        final JSONObject jsonObject = getProfileJson();
        // A missing profile and a missing hangup key both read as false.
        return null != jsonObject && jsonObject.optBoolean("hangup");
    }

    public boolean shouldShowAd() {
        final JSONObject jsonObject = getProfileJson();
        return null != jsonObject && jsonObject.optBoolean("show-ad", false);
    }

    public boolean isPhoneStateInterceptionDisabled() {
        final JSONObject jsonObject = getProfileJson();
        if(jsonObject == null) {
            return false;
        }

        return jsonObject.optBoolean("not-use-phone-state-interception", false);
    }

    public String getIncoming() {
        final JSONObject pojo = getProfileJson();

        return null != pojo ? resolveUrl(pojo.optString("incoming", null)) : null;
    }

    // Relative urls get the application's base url prefixed; empty and absolute urls are returned as is.
    public String resolveUrl(final String url) {
        String result = (TextUtils.isEmpty(url)) ? ViewProfileActivity.getDefaultBaseUrl(manager.application.getApplicationContext()) + url
                : ViewProfileActivity.getBaseUrl(manager.application.getApplicationContext()) + url;
        // A url of profile/view becomes the base url followed by profile/view, while a url
        // containing :// or an empty or null url comes back unchanged.
        if (TextUtils.isEmpty(url) || url.contains("://"))
            result = url;

        return result;
    }
}
