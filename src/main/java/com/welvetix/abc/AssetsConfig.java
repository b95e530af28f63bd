/*
 * Loads per-resolution layout numbers from a JSON file picked by the nearest resolution, such as
 * data/assetsConf-800x480.json, and turns an entry into a rectangle inset by its margins.
 */
package com.welvetix.abc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.OrderedMap;

public class AssetsConfig {
    public OrderedMap<String, OrderedMap<String, Float>> config = new OrderedMap();

    public AssetsConfig(ResourceManager rm){
        String fileName = "data/assetsConf-"+rm.getNearestResolution()+".json";
        OrderedMap<String, Object> jsonData = new Json().fromJson(OrderedMap.class, OrderedMap.class, Gdx.files.internal(fileName));
        for (String key : jsonData.keys()){
            OrderedMap<String, Float> conf = (OrderedMap<String, Float>) jsonData.get(key);
            config.put(key, conf);
        }
    }

    public OrderedMap<String, Float> getConf(String name){
        return config.get(name);
    }

    public Rectangle getBounds(String name){
        Rectangle rect = new Rectangle();
        OrderedMap<String, Float> conf = config.get(name);
        // Each entry used here needs width, height and all four margin keys, or unboxing fails.
        // Example: width 200, marginLeft 10 and marginRight 20 give width 170 at x 10.
        rect.setWidth(conf.get("width") - conf.get("marginRight") - conf.get("marginLeft"));
        rect.setHeight(conf.get("height") - conf.get("marginTop") - conf.get("marginBottom"));
        rect.setX(conf.get("marginLeft"));
        rect.setY(conf.get("marginBottom"));

        return rect;
    }
}
