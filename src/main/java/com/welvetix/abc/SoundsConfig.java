package com.welvetix.abc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.OrderedMap;

/**
 * Maps sound paths to durations stored as strings in data/soundsConf.json.
 */
public class SoundsConfig {
    public OrderedMap<String, String> config = new OrderedMap();

    public SoundsConfig(){
        String fileName = "data/soundsConf.json";
        config = (OrderedMap<String, String>) new JsonReader().parse(Gdx.files.internal(fileName));
    }

    /**
     * Throws if the path is unknown or its value is not a number.
     */
    public Float getDuration(String path){
        return Float.valueOf(config.get(path));
    }
}
