/*
 * Builds four VoxelShapes from a parsed BBModel, one per matrix in TRANSFORM, each a single box
 * around every element with non-null faces. parse widens a running min/max array with the box
 * getHitBox returns for each element. getHitBox moves two corner points through the element's own
 * and ancestor rotations, the scale, a half-block shift, the root locator offset and finally the
 * direction matrix. The helper methods change the given Vector3 in place.
 */
package com.lanvorio.decocraft.models.bbmodel;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

import java.util.Objects;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BBHitBox {
	/**
	 * Index i of the array returned by parse is built with TRANSFORM[i].
	 */
	private final static Matrix4[] TRANSFORM = {
			new Matrix4(new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1}),
			new Matrix4(new float[]{-1, 0, 8.742278E-8F, 0, 0, 1, 0, 0, -8.742278E-8F, 0, -1, 0, 0, 0, 0, 1}),
			new Matrix4(new float[]{5.9604645E-8F, 0, 0.99999994F, 0, 0, 1, 0, 0, -0.99999994F, 0, 5.9604645E-8F, 0, 0, 0, 0, 1}),
			new Matrix4(new float[]{5.9604645E-8F, 0, -0.99999994F, 0, 0, 1, 0, 0, 0.99999994F, 0, 5.9604645E-8F, 0, 0, 0, 0, 1})
	};

	/**
	 * Pivot for the direction matrices: the point (0.5, 0.5, 0.5) in block units.
	 */
	private final static Vector3 HALF = new Vector3(.5f, .5f, .5f);

	public static VoxelShape[] parse(float scale, BBModel model) {
		
		// The last element named root_node (in any case) with type locator wins; if none matches,
		// getHitBox applies no root offset.
		BBModelParts.Element rootNode = null;
		for (var element : model.elements) {
			if (Objects.equals(element.name.toLowerCase(), "root_node") && Objects.equals(element.type, "locator")) {
				rootNode = element;
			}
		}
		
		VoxelShape[] shapeDir = new VoxelShape[4];
		
		int dir = 0;
		for (var mat4 : TRANSFORM) {
					
			// Entries 0-2 hold running minima and 3-5 running maxima, seeded with opposite
			// extremes so the first element's box replaces them.
			Double[] boundingBox = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
			
			for (var element : model.elements) {
				if (element.faces == null) continue;
		
				var bounds = getHitBox(element, rootNode, scale, mat4);
				
				boundingBox[0] = Math.min(bounds.f_82288_, boundingBox[0]);
				boundingBox[1] = Math.min(bounds.f_82289_, boundingBox[1]);
				boundingBox[2] = Math.min(bounds.f_82290_, boundingBox[2]);
				
				boundingBox[3] = Math.max(bounds.f_82291_, boundingBox[3]);
				boundingBox[4] = Math.max(bounds.f_82292_, boundingBox[4]);
				boundingBox[5] = Math.max(bounds.f_82293_, boundingBox[5]);
			}
			
			// Round up small shapes
			
			// x
			if (Math.abs(boundingBox[0] - boundingBox[3]) < 0.01) {
				// A box thinner than 0.01 is widened by 0.05 on each side of X and Z, so 0.5..0.5
				// becomes 0.45..0.55; Y is only raised at the top, so the floor stays put.
				boundingBox[0] -= 0.05;
				boundingBox[3] += 0.05;
			}
			
			// y
			if (Math.abs(boundingBox[1] - boundingBox[4]) < 0.01) {
				boundingBox[4] += 0.05;
			}
			
			// z
			if (Math.abs(boundingBox[2] - boundingBox[5]) < 0.01) {
				boundingBox[2] -= 0.05;
				boundingBox[5] += 0.05;
			}
			
			shapeDir[dir] = Shapes.m_83048_(
					boundingBox[0], 
					boundingBox[1], 
					boundingBox[2],
				
					boundingBox[3], 
					boundingBox[4], 
					boundingBox[5]
			);
			dir++;
		}
		
		return shapeDir;
	}
	
	private static AABB getHitBox(BBModelParts.Element element, BBModelParts.Element rootNode, float scale, Matrix4 transform) {
		// Pixels become blocks: from (-8, 0, -8) and to (8, 16, 8) at scale 1 become (-0.5, 0,
		// -0.5) and (0.5, 1, 0.5), then (0, 0, 0) and (1, 1, 1) after the half-block shift. Only
		// these two corners are transformed, not all eight.
		Vector3 from = new Vector3(element.from.x / 16, element.from.y / 16, element.from.z / 16);
		Vector3 to = new Vector3(element.to.x / 16, element.to.y / 16, element.to.z / 16);
		applyElementRotation(from, element);
		applyElementRotation(to, element);
		
		Matrix4 mat4 = new Matrix4();
		
		// Scale the hitbox first
		mat4.setToScaling(scale, scale, scale);
		applyTransform(from, mat4);
		applyTransform(to, mat4);
		
		// Translate it by 0.5, 0, 0.5 so it's centered on X and Z.
		mat4.setToTranslation(.5f, 0, .5f);
		applyTransform(from, mat4);
		applyTransform(to, mat4);
		
		// The root offset comes after scaling, so it is not scaled; position is preferred over
		// from.
		if (rootNode != null) {
			if (rootNode.position != null) {
				mat4.setToTranslation(-rootNode.position.x / 16, -rootNode.position.y / 16, -rootNode.position.z / 16);
			} else if (rootNode.from != null) {
				mat4.setToTranslation(-rootNode.from.x / 16, -rootNode.from.y / 16, -rootNode.from.z / 16);
			}
		
			applyTransform(from, mat4);
			applyTransform(to, mat4);
		}
		
		rotateVertexBy(from, HALF, transform);
		rotateVertexBy(to, HALF, transform);
		
		return new AABB(from.x, from.y, from.z, to.x, to.y, to.z);
	}
	
	private static void applyTransform(Vector3 pos, Matrix4 trans) {
		// Multiplies by the column-major libGDX matrix with w taken as 1, so entries 12-14 act as
		// translation and the bottom row is ignored.
		pos.set(
			trans.val[0] * pos.x + trans.val[4] * pos.y + trans.val[8] * pos.z + trans.val[12] * 1,
			trans.val[1] * pos.x + trans.val[5] * pos.y + trans.val[9] * pos.z + trans.val[13] * 1,
			trans.val[2] * pos.x + trans.val[6] * pos.y + trans.val[10] * pos.z + trans.val[14] * 1
		);
	}
	
	private static void rotateVertexBy(Vector3 pos, Vector3 origin, Matrix4 mat4) {
		Vector3 delta = new Vector3(
				pos.x - origin.x,
				pos.y - origin.y,
				pos.z - origin.z);
		
		applyTransform(delta, mat4);
		pos.set(
				delta.x + origin.x,
				delta.y + origin.y,
				delta.z + origin.z);
	}
	
	/**
	 * Rotates about the element's origin, then about each ancestor group's origin, until parent is
	 * null. Each step turns about X, then Y, then Z by the stored degrees, with origins divided by
	 * 16 to match pos, which is already in block units.
	 */
	private static void applyElementRotation(Vector3 pos, BBModelParts.Element element) {
		Vector3 origin = new Vector3(
				element.origin.x,
				element.origin.y,
				element.origin.z);
		Vector3 rotation = element.rotation;
		BBModelParts.OutlinerGroup parent = element.parent;
		
		var quaternion = new Quaternion();
		while (true) {
			if (rotation.x != 0) {
				quaternion.set(Vector3.X, rotation.x);
				rotateVertexBy(pos, new Vector3(origin.x / 16, origin.y / 16, origin.z / 16), new Matrix4(quaternion));
			}
			if (rotation.y != 0) {
				quaternion.set(Vector3.Y, rotation.y);
				rotateVertexBy(pos, new Vector3(origin.x / 16, origin.y / 16, origin.z / 16), new Matrix4(quaternion));
			}
			if (rotation.z != 0) {
				quaternion.set(Vector3.Z, rotation.z);
				rotateVertexBy(pos, new Vector3(origin.x / 16, origin.y / 16, origin.z / 16), new Matrix4(quaternion));
			}
			
			if (parent == null) {
				break;
			} else {
				origin = parent.origin;
				rotation = parent.rotation;
				parent = parent.parent;
			}
		}
	}
}
