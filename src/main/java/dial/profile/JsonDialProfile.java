/*
 * A DialProfile backed by an in-memory JSON object. Its profile, logo and version keys supply the
 * id, logo and version, with version falling back to defaultVersion. getProfileJson returns the
 * object instead of asking the manager.
 */
package dial.profile;

import org.json.JSONObject;
import org.fenberex.dialmyapp.company.CompanyProfileManager;

public class JsonDialProfile extends DialProfile {

    public final JSONObject jsonObj;

    public JsonDialProfile(CompanyProfileManager manager, final JSONObject jsonObj, final long defaultVersion) {
        super(manager, jsonObj.optString("profile", null), jsonObj.optString("logo", null), jsonObj.optLong("version", defaultVersion));

        this.jsonObj = jsonObj;
    }

    @Override
    public JSONObject getProfileJson(){
        return jsonObj;
    }
}
