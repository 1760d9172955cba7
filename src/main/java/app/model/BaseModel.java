/*
 * Base for the models. toString renders the object as JSON through GameConfig's shared Gson
 * instance.
 */
package app.model;

import com.lorsalin.lottery.game.GameConfig;

public class BaseModel {
    @Override
    public String toString() {
        return GameConfig.gson.toJson(this);
    }
}
