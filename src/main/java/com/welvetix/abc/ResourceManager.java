/*
 * Picks the asset resolution for the device and serves textures, sprites, body packs and sounds.
 * The constructor registers the BodyEditor loader and sets the resolution before any path is
 * built, since every atlas path lies under getGfxDir. Atlases and body packs go through the shared
 * AssetManager: the load methods queue them and the get methods fetch them once loaded. Sounds are
 * loaded synchronously into the sounds map on first use. Sprites are scaled by scaleFactor when
 * the picture set is larger than the chosen resolution.
 */
package com.welvetix.abc;

import aurelienribon.bodyeditor.BodyEditorLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;

public class ResourceManager {
    /**
     * Zero means no scaling, and resize checks for it.
     */
    private Float scaleFactor = 0f; // Factor to resize Sprites if asset resolution differs from the nearest resolution
    private Vector2 resolution; //nearest resolution
    private Vector2 assetResolution; //Sprites have this resolution
    /**
     * Cache keyed by file path, filled by loadSound and emptied in dispose.
     */
    OrderedMap<String, Sound> sounds = new OrderedMap<String, Sound>();
    AssetManager assetManager = new AssetManager();

    public ResourceManager(){
        assetManager.setLoader(BodyEditorLoader.class, new BodyEditorLoaderLoader(new InternalFileHandleResolver()));
        // With this set, the manager can reload managed textures after the GL context is lost.
        Texture.setAssetManager(assetManager);
        defineResolution();
    }

    public AssetManager getAssetManager(){
        return assetManager;
    }

    public void defineResolution(){
        Array<Vector2> resolutions = new Array();
        resolutions.add(new Vector2(320, 240));
        resolutions.add(new Vector2(480, 320));
        resolutions.add(new Vector2(800, 480));
        resolutions.add(new Vector2(1280, 720));
        resolution = resolutions.first();

        // The shorter screen side picks the tier, so portrait and landscape give the same result.
        float screenSize = Gdx.graphics.getHeight();
        if(screenSize > Gdx.graphics.getWidth()){
            screenSize = Gdx.graphics.getWidth();
        }


        // Resolutions are in ascending order, so the last one not taller than the screen wins.
        // Example: a shorter side of 600 passes 240, 320 and 480 and stops at 720, giving 800x480.
        // Below 240 the first entry stays.
        for(Vector2 resolutionTemp : resolutions){
            if(screenSize >= resolutionTemp.y){
                resolution = resolutionTemp;
            }else{
                break;
            }
        }
        assetResolution = resolution.cpy();
        // The 800x480 tier uses the 1280x720 pictures scaled by 480/720, about 0.667; the other
        // tiers keep factor 0.
        if(assetResolution.y == 480){
            assetResolution.set(1280, 720); // size of pictures
            scaleFactor = 480/assetResolution.y;
        }
    }

    public boolean hasTexturePack(String textureAtlasPath){
        String gfxFolder = getGfxDir();
        return assetManager.isLoaded(gfxFolder+"/"+textureAtlasPath, TextureAtlas.class);
    }

    public void loadTexturePack(String textureAtlasPath){
        String gfxFolder = getGfxDir();
        // Because of the isLoaded check, a call for an atlas that is already loaded queues
        // nothing.
        if(!hasTexturePack(textureAtlasPath)){
            assetManager.load(gfxFolder+"/"+textureAtlasPath, TextureAtlas.class);
        }
    }

    public void unloadTexturePack(String textureAtlasPath){
        String gfxFolder = getGfxDir();
        assetManager.unload(gfxFolder+"/"+textureAtlasPath);
    }

    public TextureAtlas getTextureAtlas(String textureAtlasPath){
        String gfxFolder = getGfxDir();
        // The manager throws if the atlas is not loaded yet, so callers must wait for loading to
        // finish.
        return assetManager.get(gfxFolder+"/"+textureAtlasPath, TextureAtlas.class);
    }

    /**
     * Gets sprite and resize it to fit desired resolution
     */
    public Sprite createSprite(String textureAtlasPath, String regionName){
       Sprite sprite = getTextureAtlas(textureAtlasPath).createSprite(regionName);
       return resize(sprite);
    }

    public Sprite createSprite(String textureAtlasPath, String regionName, int index){
        Sprite sprite = getTextureAtlas(textureAtlasPath).createSprite(regionName, index);
        return resize(sprite);
    }

    public Sprite createSprite(String textureFile){
        // Loaded straight from the given internal path, not from the gfx directory.
        Sprite sprite = new Sprite(new Texture(Gdx.files.internal(textureFile)));
        return resize(sprite);
    }

    public boolean hasBodyPack(String bodyPack){
        return assetManager.isLoaded(bodyPack, BodyEditorLoader.class);
    }

    public void loadBodyPack(String bodyPack){
        if(!hasBodyPack(bodyPack)){
            assetManager.load(bodyPack, BodyEditorLoader.class); //starts async load
        }
    }

    public BodyEditorLoader getBodyPack(String bodyPackPath){
        return assetManager.get(bodyPackPath, BodyEditorLoader.class);
    }

    public String getGfxDir(){
        return "data/gfx/"+getAssetResolution();
    }

    public Float getResolutionScaleFactor(){
        return scaleFactor;
    }

    public void dispose(){
        for(Sound sound : sounds.values()){
            sound.dispose();
        }
        sounds.clear();
        assetManager.dispose();
    }

    public String getNearestResolution(){
        // For example 800x480, used in the assets config file name; getAssetResolution names the
        // gfx folder instead.
        return (int)resolution.x+"x"+(int)resolution.y;
    }

    public String getAssetResolution(){
        return (int)assetResolution.x+"x"+(int)assetResolution.y;
    }

    public void playSound(String path, float volume){
        // The first call for a path loads the sound synchronously, and later calls reuse the
        // cached Sound.
        loadSound(path);
        sounds.get(path).play(volume);
    }

    public void loadSound(String path){
        // load sound synchronously
        if(!sounds.containsKey(path)){
            sounds.put(path, Gdx.audio.newSound(Gdx.files.internal(path)));
        }
    }

    private Sprite resize(Sprite sprite){
        // Example at factor 480/720: a region 100 pixels wide becomes floor(66.67) = 66.
        if(getResolutionScaleFactor() != 0){
            sprite.setSize(
                    (float)Math.floor(sprite.getWidth() * getResolutionScaleFactor()),
                    (float)Math.floor(sprite.getHeight() * getResolutionScaleFactor())
            );
        }
        return sprite;
    }
}
