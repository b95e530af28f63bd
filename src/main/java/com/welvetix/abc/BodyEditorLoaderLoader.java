/*
 * Lets the AssetManager load BodyEditor JSON files as BodyEditorLoader assets; ResourceManager
 * registers it, and loadBodyPack queues files through it.
 */
package com.welvetix.abc;

import aurelienribon.bodyeditor.BodyEditorLoader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Asset loader for BodyEditor json files.
 */
public class BodyEditorLoaderLoader extends SynchronousAssetLoader<BodyEditorLoader, BodyEditorLoaderLoader.BodyEditorLoaderParameter> {
    public BodyEditorLoaderLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public BodyEditorLoader load(AssetManager assetManager, String fileName, FileHandle file, BodyEditorLoaderParameter parameter) {
        // Synchronous loaders run this on the rendering thread, and the path goes through the
        // resolver given to the constructor.
        return new BodyEditorLoader(resolve(fileName));
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, BodyEditorLoaderParameter parameter) {
        // An empty array tells the manager that nothing else has to load first.
        return new Array();
    }

    static public class BodyEditorLoaderParameter extends AssetLoaderParameters<BodyEditorLoader> {}
}
