/*
 * Wraps a list of ShopItem entries, written out through BaseModel.toString.
 */
package app.model;

import java.util.List;

public class AppListInfo extends BaseModel {
    private List<ShopItem> items;
    public void setItems(List<ShopItem> items){this.items=items;}
}
