package aurelienribon.bodyeditor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Stand-in for the physics body editor's loader, which no registry serves: it reads a body file
 * ({"rigidBodies": [{"name": ..., "polygons": [[{"x": .., "y": ..}, ...]]}]}, points in units of
 * the image's width) and attaches its polygons to Box2D bodies. Only the members this game calls.
 */
public class BodyEditorLoader {
    private final JsonValue rigidBodies;

    public BodyEditorLoader(FileHandle file) {
        rigidBodies = new JsonReader().parse(file).get("rigidBodies");
    }

    /**
     * Adds one polygon fixture per polygon of the named body, each point times the scale.
     */
    public void attachFixture(Body body, String name, FixtureDef fd, float scale) {
        // A name not in the file adds no fixture in this stub; the real loader throws.
        for (JsonValue rigidBody : rigidBodies) {
            if (!name.equals(rigidBody.getString("name"))) continue;
            for (JsonValue polygon : rigidBody.get("polygons")) {
                Vector2[] vertices = new Vector2[polygon.size];
                for (int i = 0; i < vertices.length; i++) {
                    JsonValue point = polygon.get(i);
                    vertices[i] = new Vector2(point.getFloat("x") * scale, point.getFloat("y") * scale);
                }
                PolygonShape shape = new PolygonShape();
                shape.set(vertices);
                fd.shape = shape;
                body.createFixture(fd);
                shape.dispose();
            }
        }
    }
}
