/*
 * Holds a list of favorite recharge entries and a maxSize. It is parsed from a JSONObject whose
 * recharges array becomes FavoriteRechargeBean items, and it is written back with Gson keeping
 * only @Expose fields.
 */
package br.com.bellalio.oi.recarga.model;

import br.com.bellalio.oi.recarga.model.RechargeBean.FavoriteRechargeBean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeHistoryListBean implements Serializable{
	private static final long serialVersionUID = -8190829728344071003L;
	@Expose
    @SerializedName("recharges")
	public List<FavoriteRechargeBean> favoriteRechargeList;
	public int maxSize = 3;
	
	public RechargeHistoryListBean(){
		
	}
	
	public RechargeHistoryListBean(List<FavoriteRechargeBean> favoriteRechargeList){
		this.favoriteRechargeList = favoriteRechargeList;
	}
	
	public RechargeHistoryListBean(JSONObject json) throws JSONException{
		
		if(json != null) {
            
            if(json.has("maxSize")) {
                this.maxSize = json.optInt("maxSize");
            }
            
            // isNull is true both for a missing key and for JSON null, and then the list stays
            // null. A value that is not an array also leaves the list null, because optJSONArray
            // returns null.
            if(!json.isNull("recharges")) {
                JSONArray jsonArray = json.optJSONArray("recharges");
                if(jsonArray != null) {
                    
                    this.favoriteRechargeList = new ArrayList<FavoriteRechargeBean>();
                    
                    for(int i = 0; i < jsonArray.length(); i++) {
                         // The inner class needs an enclosing instance, so an empty RechargeBean
                         // created here supplies it.
                         FavoriteRechargeBean bean = new RechargeBean().new FavoriteRechargeBean(jsonArray.getJSONObject(i));
                        
                         this.favoriteRechargeList.add(bean);
                        
                    }
                    
                }
                
            }
            
        }
	}
	public String getJson() {
        
        Type type = new TypeToken<RechargeHistoryListBean>() {
        }.getType();
        
        // Only @Expose fields are written, so the output carries just the list, under the
        // recharges key.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        
        return gson.toJson(this, type);

    }
}
