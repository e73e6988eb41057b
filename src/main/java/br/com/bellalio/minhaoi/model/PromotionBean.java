package br.com.bellalio.minhaoi.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dados de promoção de um telefone do usuário
 *
 */
public class PromotionBean {
	
	/**
	 * Planos que podem ser assinados (para serem exibidos na tela de assinatura)
	 */ 
	public List<String> plans;
	/**
	 * Texto promocional a ser exibido
	 */
	public String promotionalText;
	/**
	 * Número relativo à promoção
	 */
	public String number;
	/**
	 * Código de retorno
	 */
	public int code;
	
	public PromotionBean(String number, String text, int code){
		
		this.number = number;
		this.promotionalText = formatPromotionalText(number, text);
		this.code = code;
	}
	public PromotionBean(JSONObject json){
		
		try {
			this.number = json.getString("number");
			this.code = json.getInt("code");
			this.promotionalText = formatPromotionalText(json);
			this.plans = getPlans(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Formatar o texto promocional
	 * @param number
	 * @param text
	 * @return Texto formatado
	 */
	private String formatPromotionalText(String number, String text){
		
		return "Deseja ativar a promoção "+text+" no número "+number;
	}
	/**
	 * Formatar o texto promocional
	 * @param json JSON com os campos "text" e "number"
	 * @return Texto formatado
	 * @throws JSONException 
	 */
	private String formatPromotionalText(JSONObject json) throws JSONException{
		
		return "Deseja ativar a promoção "+json.getString("text")+" no número "+json.getString("number");
	}
	 
	/**
	 * Pegar a lista de textos dos planos
	 * @param json JSON com o array "plans"
	 * @return Lista de textos dos planos
	 * @throws JSONException 
	 */
	private List<String> getPlans(JSONObject json) throws JSONException{
		List<String> list = new ArrayList<String>();
		JSONArray jsonPlans = json.getJSONArray("plans");
		for(int i = 0; i < jsonPlans.length(); i++){
			list.add(jsonPlans.getJSONObject(i).getString("text"));
		}
		return list;
	}
}
