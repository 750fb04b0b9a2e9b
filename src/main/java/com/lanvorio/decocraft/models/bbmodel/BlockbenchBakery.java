/*
 * Turns one face of a parsed cube element into a BakedQuad. bakeQuad converts the element's
 * from/to box into block-unit bounds, makeVertices runs bakeVertex for the four corners, and each
 * corner passes through a fixed chain: element and ancestor rotations, the settings scale, a
 * half-block shift on x and z, an offset by the root node, then the model-state transformation
 * about the block centre. fillVertex packs position, colour and sprite UV into 8 ints per vertex,
 * after which calculateFacing derives the quad's facing from the transformed corners before
 * normals are filled.
 */
package com.lanvorio.decocraft.models.bbmodel;

import com.mojang.math.Transformation;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.Element;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.OutlinerGroup;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.Resolution;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.UVCoordinate;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

import net.minecraft.client.renderer.FaceInfo;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraftforge.client.ForgeHooksClient;

import org.joml.Matrix4f;
import org.joml.Vector4f;

/**
 * Holds no fields, so one instance can bake any number of quads.
 */
public class BlockbenchBakery {
    /**
     * Copies the three components returned by m_123341_, m_123342_ and m_123343_ into the x, y and
     * z of a float vector for the dot products in calculateFacing.
     */
    private static Vector3 vec3iToVec3(Vec3i vec3i) {
        return new Vector3(
            vec3i.m_123341_(), vec3i.m_123342_(), vec3i.m_123343_()
        );
    }

    /**
     * direc only selects which corners of the box form the face; the returned quad's direction is
     * recomputed from the baked vertices, since element, ancestor and model rotations may turn the
     * face elsewhere, and fillNormal writes normals for that recomputed direction. The quad gets
     * tint index -1 and the element's shade flag.
     */
    public BakedQuad bakeQuad(Element element,
                              BlockbenchLoader.BlockbenchSetting settings,
                              Element rootNode,
                              UVCoordinate uvs,
                              Resolution resolution,
                              TextureAtlasSprite texture,
                              Direction direc,
                              ModelState modelTransform) {
        float[] positions = setupShape(element.from, element.to, element.inflate);
        // Fetched once per quad and reused for all four vertices.
        Transformation transformationMatrix = modelTransform.m_6189_();
        int[] vertices = makeVertices(element, settings, rootNode, uvs, resolution,
                texture, direc, positions, transformationMatrix);
        Direction direction = calculateFacing(vertices);
        ForgeHooksClient.fillNormal(vertices, direction);
        return new BakedQuad(vertices, -1, direction, texture, element.shade);
    }

    private int[] makeVertices(Element element,
                               BlockbenchLoader.BlockbenchSetting setting,
                               Element rootNode,
                               UVCoordinate uvs,
                               Resolution resolution,
                               TextureAtlasSprite texture,
                               Direction direction,
                               float[] positions,
                               Transformation transformationMatrix) {

        // 4 vertices of 8 ints each
        int[] vertices = new int[32];
        // Corners are baked in index order 0 to 3; fillVertex picks UVs by that index and
        // calculateFacing reads corners 0, 1 and 2, so the order sets both texture mapping and
        // winding.
        for (int i = 0; i < 4; ++i) {
            bakeVertex(vertices, i, rootNode, direction, setting, uvs, resolution,
                    positions, texture, transformationMatrix, element);
        }
        return vertices;
    }

    private void bakeVertex(int[] vertices, int index, Element rootNode, Direction direction,
                            BlockbenchLoader.BlockbenchSetting setting,  UVCoordinate uvs, Resolution resolution,
                            float[] positions, TextureAtlasSprite texture, Transformation transformationMatrix,
                            Element element) {
        // The FaceInfo for this direction yields, for the corner index, three indices into the
        // setupShape bounds that become the corner's x, y and z.
        FaceInfo faceInfo = FaceInfo.m_108984_(direction);
        FaceInfo.VertexInfo vertexInfo = faceInfo.m_108982_(index);
        Vector3 pos = new Vector3(
                positions[vertexInfo.f_108998_],
                positions[vertexInfo.f_108999_],
                positions[vertexInfo.f_109000_]
        );
        // Rotate element
        applyElementRotation(pos, element);

        // Scale
        Matrix4 mat4 = new Matrix4();
        // Scaling is about the coordinate origin and happens after element rotation, e.g. scale
        // 0.5 moves (1,1,1) to (0.5,0.5,0.5). Each setTo call resets mat4, which is why one matrix
        // serves every step.
        applyTransform(pos, mat4.setToScaling(setting.scale, setting.scale, setting.scale));

        // Move the center point to origin
        applyTransform(pos, mat4.setToTranslation(.5f, 0f, .5f));

        // Translate to model space
        if (rootNode != null) {
            // Subtracts the root node's position, or its from when position is absent, converted
            // from pixels; a position of (8,0,8) shifts by (-0.5,0,-0.5) and cancels the
            // half-block shift above. With no root node the vertex keeps its place.
            if (rootNode.position != null) {
                applyTransform(pos, mat4.setToTranslation(
                        -rootNode.position.x / 16,
                        -rootNode.position.y / 16,
                        -rootNode.position.z / 16
                ));
            } else if (rootNode.from != null) {
                applyTransform(pos, mat4.setToTranslation(
                        -rootNode.from.x / 16,
                        -rootNode.from.y / 16,
                        -rootNode.from.z / 16
                ));
            }
        }

        // Rotate model
        applyModelRotation(pos, new Vector3(.5f, .5f, .5f), transformationMatrix);


        // Must come last, since it writes the final position into the int array.
        fillVertex(vertices, index, setting, pos, texture, uvs, resolution);
    }

    /**
     * Treats pos as a point with w = 1 and uses only the upper three rows of trans, so translation
     * applies and the bottom row is ignored; a translation of (.5,0,.5) takes (0,0,0) to
     * (.5,0,.5).
     */
    private void applyTransform(Vector3 pos, Matrix4 trans) {
        pos.set(
                trans.val[Matrix4.M00] * pos.x + trans.val[Matrix4.M01] * pos.y + trans.val[Matrix4.M02] * pos.z + trans.val[Matrix4.M03] * 1,
                trans.val[Matrix4.M10] * pos.x + trans.val[Matrix4.M11] * pos.y + trans.val[Matrix4.M12] * pos.z + trans.val[Matrix4.M13] * 1,
                trans.val[Matrix4.M20] * pos.x + trans.val[Matrix4.M21] * pos.y + trans.val[Matrix4.M22] * pos.z + trans.val[Matrix4.M23] * 1
        );
    }

    /**
     * Rotates about a pivot by moving pos into pivot-relative coordinates, applying the matrix and
     * moving back; any translation in mat4 would also be added.
     */
    private void rotateVertexBy(Vector3 pos, Vector3 origin, Matrix4 mat4) {
        Vector3 delta = new Vector3(pos.x-origin.x, pos.y-origin.y, pos.z-origin.z);
        applyTransform(delta, mat4);
        pos.set(delta.x + origin.x, delta.y + origin.y, delta.z + origin.z);
    }

    /**
     * Same pivot rotation for a JOML matrix, used for the model-state transformation.
     */
    private void rotateVertexBy(Vector3 pos, Vector3 origin, Matrix4f mat4) {
        Vector4f delta = new Vector4f(pos.x - origin.x, pos.y - origin.y, pos.z - origin.z, 1.0f);
        delta.mul(mat4);
        pos.set(delta.x() + origin.x, delta.y() + origin.y, delta.z() + origin.z);
    }

    private void applyModelRotation(Vector3 pos, Vector3 rot, Transformation transformationMatrix) {
        // Skipped only when the transformation is the very object returned by
        // Transformation.m_121093_(); an equal but separate instance still goes through the
        // matrix.
        if (transformationMatrix != Transformation.m_121093_()) {
            rotateVertexBy(pos, rot, transformationMatrix.m_252783_());
        }
    }

    /**
     * Rotates pos by the element's own rotation about its origin, then by each ancestor group's
     * rotation about that group's origin, until a null parent. At every level X, then Y, then Z is
     * applied, with angles in degrees as Quaternion.set(axis, degrees) takes them, and zero angles
     * are skipped. Origins are divided by 16 to match the block-unit positions.
     */
    private void applyElementRotation(Vector3 pos, Element element) {
        Vector3 origin = new Vector3(
                element.origin.x,
                element.origin.y,
                element.origin.z
        );
        Vector3 rotation = element.rotation;
        OutlinerGroup parent = element.parent;
        Quaternion quaternion = new Quaternion();
        // A do-while so the element's own rotation runs even when it has no parent.
        do {
            if (rotation.x != 0f) {
                quaternion.set(Vector3.X, rotation.x);
                rotateVertexBy(pos, new Vector3(
                        origin.x / 16,
                        origin.y / 16,
                        origin.z / 16
                ), new Matrix4(quaternion));
            }

            if (rotation.y != 0f) {
                quaternion.set(Vector3.Y, rotation.y);
                rotateVertexBy(pos, new Vector3(
                        origin.x / 16,
                        origin.y / 16,
                        origin.z / 16
                ), new Matrix4(quaternion));
            }

            if (rotation.z != 0f) {
                quaternion.set(Vector3.Z, rotation.z);
                rotateVertexBy(pos, new Vector3(
                        origin.x / 16,
                        origin.y / 16,
                        origin.z / 16
                ), new Matrix4(quaternion));
            }

            if (parent == null) {
                break;
            }

            origin = parent.origin;
            rotation = parent.rotation;
            parent = parent.parent;
        } while (true);
    }

    /**
     * Writes the corner at offset index * 8: x, y and z as float bits, a colour, then u and v
     * passed through the sprite's m_118367_ and m_118393_ after scaling pixel UVs to a 0 to 16
     * range; width 64 and u 16 give 16 / 4 = 4. Slots i+6 and i+7 are not written here.
     */
    private void fillVertex(int[] vertices, int index, BlockbenchLoader.BlockbenchSetting setting,
                            Vector3 pos, TextureAtlasSprite texture,
                            UVCoordinate uvs, Resolution resolution) {
        int i = index * 8;
        // -1 would only remain for an index outside 0 to 3, which makeVertices never passes.
        float u = -1f;
        float v = -1f;
        // Without flipV, corners 0 to 3 get (u0,v0), (u0,v1), (u1,v1), (u1,v0); with flipV every
        // corner swaps v0 and v1, mirroring the texture vertically.
        if (!setting.flipV) {
            switch (index) {
                case 0 -> { // Top Left
                    u = uvs.u0;
                    v = uvs.v0;
                }
                case 1 -> { // Bottom Left
                    u = uvs.u0;
                    v = uvs.v1;
                }
                case 2 -> { // Bottom Right
                    u = uvs.u1;
                    v = uvs.v1;
                }
                case 3 -> { // Top Right
                    u = uvs.u1;
                    v = uvs.v0;
                }
            }
        } else {
            switch (index) {
                case 0 -> { // Bottom Left
                    u = uvs.u0;
                    v = uvs.v1;
                }
                case 1 -> { // Top Left
                    u = uvs.u0;
                    v = uvs.v0;
                }
                case 2 -> { // Top Right
                    u = uvs.u1;
                    v = uvs.v0;
                }
                case 3 -> { // Bottom Right
                    u = uvs.u1;
                    v = uvs.v1;
                }
            }
        }

        vertices[i] = Float.floatToRawIntBits(pos.x);
        vertices[i+1] = Float.floatToRawIntBits(pos.y);
        vertices[i+2] = Float.floatToRawIntBits(pos.z);
        // All bits set, so every colour channel is at its maximum.
        vertices[i+3] = 0xFFFFFFFF;
        vertices[i+4] = Float.floatToRawIntBits(texture.m_118367_(u / (resolution.width / 16f)));
        vertices[i+5] = Float.floatToRawIntBits(texture.m_118393_(v / (resolution.height / 16f)));
    }

    /**
     * Builds a six-slot array, one per Direction value, holding box bounds in block units: lower
     * bounds from from, upper from to, each pushed out by half of inflate. from.x 0, to.x 16 and
     * inflate 2 give -1/16 and 17/16.
     */
    private float[] setupShape(Vector3 from, Vector3 to, float inflate) {
        float[] bounds = new float[Direction.values().length];
        bounds[FaceInfo.Constants.f_108996_] = (from.x - (inflate/2)) / 16.0F;
        bounds[FaceInfo.Constants.f_108995_] = (from.y - (inflate/2)) / 16.0F;
        bounds[FaceInfo.Constants.f_108994_] = (from.z - (inflate/2)) / 16.0F;
        bounds[FaceInfo.Constants.f_108993_] = (to.x + (inflate/2)) / 16.0F;
        bounds[FaceInfo.Constants.f_108992_] = (to.y + (inflate/2)) / 16.0F;
        bounds[FaceInfo.Constants.f_108991_] = (to.z + (inflate/2)) / 16.0F;
        return bounds;
    }

    /**
     * Forms (c2 - c1) × (c0 - c1) from corners 0, 1 and 2, normalizes it, and picks the Direction
     * whose m_122436_ vector has the largest positive dot product with that normal.
     */
    private Direction calculateFacing(int[] vertices) {
        Vector3 pos1 = new Vector3(
                Float.intBitsToFloat(vertices[0]),
                Float.intBitsToFloat(vertices[1]),
                Float.intBitsToFloat(vertices[2])
        );
        Vector3 pos2 = new Vector3(
                Float.intBitsToFloat(vertices[8]),
                Float.intBitsToFloat(vertices[9]),
                Float.intBitsToFloat(vertices[10])
        );
        Vector3 pos3 = new Vector3(
                Float.intBitsToFloat(vertices[16]),
                Float.intBitsToFloat(vertices[17]),
                Float.intBitsToFloat(vertices[18])
        );
        Vector3 delta1 = pos1.cpy();
        delta1.sub(pos2);
        Vector3 delta2 = pos3.cpy();
        delta2.sub(pos2);
        Vector3 cross = delta2.cpy();
        cross.crs(delta1);
        cross.nor();
        Direction direction = null;
        float bestDot = 0.0F;

        for(Direction candidate : Direction.values()) {
            Vector3 unit = vec3iToVec3(candidate.m_122436_());
            float dot = cross.dot(unit);
            // Since bestDot starts at 0, a zero dot never selects a direction; a degenerate quad
            // with a zero cross product therefore falls back to UP.
            if (dot >= 0.0F && dot > bestDot) {
                bestDot = dot;
                direction = candidate;
            }
        }

        return direction == null ? Direction.UP : direction;
    }
}
