package com.welvetix.abc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;

/**
 * Provides information about what pieces should be placed on specific puzzle.
 * Defined in the json file data/gameConf.json
 */
public class GameConfig {

    /**
     * Parsed once per instance at construction; each key is a puzzle id mapped to its list of
     * piece names.
     */
    OrderedMap<String, Array<String>> jsonData =new Json().fromJson(OrderedMap.class, Array.class, Gdx.files.internal("data/gameConf.json"));
    ObjectMap.Keys<String> keys = jsonData.keys();


    public ObjectMap.Keys<String> getKeys() {
        return keys;
    }

    /**
     * @return List of pieces of the given puzzle
     */
    public Array<String> getPieces(String puzzleId){
        // Returns null for an unknown puzzle id.
        return jsonData.get(puzzleId);
    }

    /**
     * Puzzle amount
     */
    public int getSize(){
        return jsonData.size;
    }
}
