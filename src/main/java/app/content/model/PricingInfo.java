/*
 * Reads display pricing from two JSON objects: the plan object supplies showPlan, and the price
 * object supplies its show flag, text, unit, integer price and plan type.
 */
package app.content.model;

import org.json.JSONObject;

public class PricingInfo {
	public boolean showPrice = false;
	public String text;
	public String unit;
	public int price;
	public String planType;
	public boolean showPlan = false;

	/**
	 * Both objects must be non-null, since lookups run on them directly.
	 */
	public void parsePricing(JSONObject planJson, JSONObject priceJson) {
		showPlan = planJson.optBoolean("show");
		showPrice = priceJson.optBoolean("show");
		text = priceJson.optString("text");
		unit = priceJson.optString("unit");
		price = priceJson.optInt("price");
		planType = priceJson.optString("plan_type");
	}
}
