/*
 * Reads data/soundsConf.json into a map from sound path to a duration string; getDuration parses
 * that string as a Float.
 */
package com.welvetix.abc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.OrderedMap;

public class SoundsConfig {
    public OrderedMap<String, String> config = new OrderedMap();

    public SoundsConfig(){
        String fileName = "data/soundsConf.json";
        config = new Json().fromJson(OrderedMap.class, String.class, Gdx.files.internal(fileName));
    }

    public Float getDuration(String path){
        return Float.valueOf(config.get(path));
    }
}
