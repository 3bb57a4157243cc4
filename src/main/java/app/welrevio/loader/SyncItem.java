/*
 * Pairs a Product with a JSON object in two public fields set by the constructor.
 */
package app.welrevio.loader;

import app.model.Product;

import org.json.JSONObject;

public class SyncItem {
    public Product item;
    public JSONObject json;

    public SyncItem(Product item, JSONObject json) {
        this.item = item;
        this.json = json;
    }
}
