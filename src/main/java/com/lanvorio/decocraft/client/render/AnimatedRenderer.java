package com.lanvorio.decocraft.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Transformation;
import com.lanvorio.decocraft.common.blocks.DecocraftBlock;
import com.lanvorio.decocraft.common.properties.DecoProperty;
import com.lanvorio.decocraft.common.tileentities.AnimatedTileEntity;
import com.lanvorio.decocraft.models.bbmodel.BBModel;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.Element;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts.OutlinerGroup;
import com.lanvorio.decocraft.models.bbmodel.BlockbenchBakery;
import com.lanvorio.decocraft.models.bbmodel.BlockbenchLoader;

import java.util.Map;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Draws the bbmodel of an animated block every frame, moved by the current keyframes of its
 * groups. The faces are placed by BlockbenchBakery exactly as in the baked block model, then
 * animated, then turned to the block's facing.
 */
public class AnimatedRenderer implements BlockEntityRenderer<AnimatedTileEntity> {

	/**
	 * One bakery is shared by every instance and every frame.
	 */
	private static final BlockbenchBakery BAKERY = new BlockbenchBakery();
	/**
	 * The bakery gets no model rotation: the facing is applied here, after the animation.
	 */
	private static final ModelState NO_ROTATION = new ModelState() {
		@Override
		public Transformation m_6189_() {
			return Transformation.m_121093_();
		}
	};

	public AnimatedRenderer(BlockEntityRendererProvider.Context context) {
	}

	@Override
	public void m_6922_(AnimatedTileEntity te, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
		// The last frame's length is in ticks and the timer in seconds (20 ticks a second).
		te.addTimer(Minecraft.m_91087_().m_91297_() / 20.0);
		BlockState state = te.m_58900_();
		DecocraftBlock block = (DecocraftBlock) state.m_60734_();
		BBModel model = block.model;
		// A block without a model or elements draws nothing, but its timer has already been
		// advanced above.
		if (model == null || model.elements == null) return;

		// The settings come from the block's meta, so the bakery scales and textures faces as it
		// does for the baked model.
		BlockbenchLoader.BlockbenchSetting settings = new BlockbenchLoader.BlockbenchSetting(
				new ResourceLocation("decocraft", "models/bbmodel/" + block.meta.model + ".bbmodel"), block.meta.scale, false, block.meta.material);
		// The sprite is passed to the bakery, so the quads' UVs already point into the block
		// atlas.
		TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(new ResourceLocation("decocraft:block/" + block.meta.material));
		Map<String, Map<BBModelParts.Channel, float[]>> keyframes = te.getKeyframes();
		// Found once per frame rather than once per element.
		Element rootNode = findRootNode(model);
		Matrix4f facing = facing(state);
		Matrix4f pose = poseStack.m_85850_().m_252922_();
		Matrix3f normalMatrix = poseStack.m_85850_().m_252943_();
		// The buffer uses the render type of the block's own state.
		VertexConsumer consumer = buffer.m_6299_(ItemBlockRenderTypes.m_109282_(state));

		for (Element element : model.elements) {
			// Locators and other elements without faces draw nothing.
			if (element.faces == null) continue;
			// Facing is multiplied on the left, so it acts after the animation, as the class
			// comment requires.
			Matrix4f transform = new Matrix4f(facing).mul(animation(element, keyframes, settings.scale, rootNode));
			for (Map.Entry<Direction, BBModelParts.Face> face : element.faces.entrySet()) {
				// With NO_ROTATION the face direction is the unturned one; the turn comes only
				// from the transform.
				BakedQuad quad = BAKERY.bakeQuad(element, settings, rootNode, face.getValue().uv, model.resolution, sprite, face.getKey(), NO_ROTATION);
				// Each baked vertex takes 8 ints: x, y and z as float bits at 0 to 2, and u and v
				// at 4 and 5.
				int[] vertices = quad.m_111303_();
				// The normal gets the same transform without translation and is renormalised,
				// because a scale keyframe changes its length.
				Vector3f normal = transform.transformDirection(new Vector3f(
						quad.m_111306_().m_122436_().m_123341_(), quad.m_111306_().m_122436_().m_123342_(), quad.m_111306_().m_122436_().m_123343_())).normalize();
				// Four vertices per quad.
				for (int i = 0; i < 4; i++) {
					Vector3f pos = transform.transformPosition(new Vector3f(
							Float.intBitsToFloat(vertices[i * 8]), Float.intBitsToFloat(vertices[i * 8 + 1]), Float.intBitsToFloat(vertices[i * 8 + 2])));
					consumer.m_252986_(pose, pos.x, pos.y, pos.z)
							.m_85950_(1f, 1f, 1f, 1f)
							.m_7421_(Float.intBitsToFloat(vertices[i * 8 + 4]), Float.intBitsToFloat(vertices[i * 8 + 5]))
							.m_86008_(packedOverlay)
							.m_85969_(packedLight)
							.m_252939_(normalMatrix, normal.x, normal.y, normal.z)
							.m_5752_();
				}
			}
		}
	}

	/**
	 * The keyframes of the element's groups, innermost first. Each group rotates (degrees, X then
	 * Y then Z) about its origin, then moves (pixels), then scales about its origin. This is worked
	 * out in model space (pixels / 16) and carried into block space the way the bakery places the
	 * model: scaled, centred on x/z and shifted by the root node.
	 */
	private static Matrix4f animation(Element element, Map<String, Map<BBModelParts.Channel, float[]>> keyframes, float scale, Element rootNode) {
		Matrix4f animation = new Matrix4f();
		// The walk runs from the element's direct parent outwards. mulLocal puts each outer step
		// on the left.
		for (OutlinerGroup group = element.parent; group != null; group = group.parent) {
			Map<BBModelParts.Channel, float[]> channels = keyframes.get(group.uuid);
			// A group with no current keyframes adds no transform.
			if (channels == null || channels.isEmpty()) continue;
			// Pixels to blocks: an origin of 8 gives 0.5.
			Vector3f pivot = new Vector3f(group.origin.x / 16f, group.origin.y / 16f, group.origin.z / 16f);
			// Missing channels default to identity: no rotation, no move, scale 1.
			float[] rotation = channels.getOrDefault(BBModelParts.Channel.ROTATION, new float[]{0f, 0f, 0f});
			float[] position = channels.getOrDefault(BBModelParts.Channel.POSITION, new float[]{0f, 0f, 0f});
			float[] scaling = channels.getOrDefault(BBModelParts.Channel.SCALE, new float[]{1f, 1f, 1f});
			// JOML appends each call on the right, so a point meets them in reverse order: rotate
			// X, then Y, then Z about the pivot, then move, then scale about the pivot.
			Matrix4f step = new Matrix4f()
					.translate(pivot).scale(scaling[0], scaling[1], scaling[2]).translate(-pivot.x, -pivot.y, -pivot.z)
					.translate(position[0] / 16f, position[1] / 16f, position[2] / 16f)
					.translate(pivot)
					.rotateZ((float) Math.toRadians(rotation[2]))
					.rotateY((float) Math.toRadians(rotation[1]))
					.rotateX((float) Math.toRadians(rotation[0]))
					.translate(-pivot.x, -pivot.y, -pivot.z);
			// Outer groups act after inner ones.
			animation.mulLocal(step);
		}
		// A scale of 0 would make toBlock impossible to invert, so the animation is returned in
		// model space.
		if (scale == 0f) return animation;
		// Centres x and z in the block; y starts at the block's floor.
		Vector3f shift = new Vector3f(.5f, 0f, .5f);
		// The locator's position wins over its from.
		if (rootNode != null && (rootNode.position != null || rootNode.from != null)) {
			var root = rootNode.position != null ? rootNode.position : rootNode.from;
			shift.sub(root.x / 16f, root.y / 16f, root.z / 16f);
		}
		// Worked example: a model point p lands at shift + scale * p.
		Matrix4f toBlock = new Matrix4f().translate(shift).scale(scale);
		// toBlock * A * toBlock⁻¹ expresses the model-space animation A in block space.
		return toBlock.mul(animation, new Matrix4f()).mul(toBlock.invert(new Matrix4f()));
	}

	/**
	 * The same turn as the blockstates' y rotation: north none, east 90, south 180, west 270,
	 * clockwise seen from above, about the block centre.
	 */
	private static Matrix4f facing(BlockState state) {
		// A state without FACING draws as north.
		Direction direction = state.m_61138_(DecoProperty.FACING) ? state.m_61143_(DecoProperty.FACING) : Direction.NORTH;
		int degrees = switch (direction) {
			case EAST -> 90;
			case SOUTH -> 180;
			case WEST -> 270;
			default -> 0;
		};
		// JOML turns counter-clockwise about +Y when seen from above, so the angle is negated.
		// With EAST, -90° moves the north edge (0.5, 0.5, 0) to the east edge (1, 0.5, 0.5).
		return new Matrix4f().translate(.5f, .5f, .5f).rotateY((float) Math.toRadians(-degrees)).translate(-.5f, -.5f, -.5f);
	}

	/**
	 * As in BlockbenchModel: the last locator named "root_node" (any case) sets the offset.
	 */
	private static Element findRootNode(BBModel model) {
		// The loop never breaks, so the last match wins; no match gives null.
		Element rootNode = null;
		for (Element e : model.elements) {
			// Only the name is compared in lower case; the type must be exactly "locator".
			if (Objects.equals(e.name.toLowerCase(), "root_node") && Objects.equals(e.type, "locator")) {
				rootNode = e;
			}
		}
		return rootNode;
	}
}
