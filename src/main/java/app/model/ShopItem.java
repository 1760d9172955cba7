/*
 * Label and quantity pair. It has no annotations, so Gson writes the field names.
 */
package app.model;

public class ShopItem extends BaseModel {
    private String label;
    private int quantity;
    public ShopItem(String label, int quantity) {
        this.label=label;
        this.quantity=quantity;
    }
}
