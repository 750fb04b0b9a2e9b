/*
 * Seats a player on use. The constructor gathers seat offsets once from the model's sitting_node
 * groups. A use with world.f_46443_ unset and no seat entity already in the block's cube spawns a
 * DecoSeatEntity at an offset turned by facing, then mounts the player. Use reads only node 0, so
 * the model is expected to hold a cube named 0.
 */
package com.lanvorio.decocraft.common.blocks;

import com.lanvorio.decocraft.common.JsonContainer;
import com.lanvorio.decocraft.common.entities.DecoSeatEntity;
import com.lanvorio.decocraft.common.properties.DecoProperty;
import com.lanvorio.decocraft.models.bbmodel.BBModel;
import com.lanvorio.decocraft.models.bbmodel.BBModelParts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

import org.joml.Vector3f;

public class DecoSeatBlock extends DecocraftBlock {

	/**
	 * Keys are cube names parsed as integers; values are offsets in block units after the model
	 * scale.
	 */
	private final Map<Integer, Vector3f> sittingNodes = new HashMap<>();
	
	public DecoSeatBlock(JsonContainer.Entry meta, BBModel model) {
		super(meta, model);
		
		// Collect the seat positions from the cubes inside every "sitting_node" group, keyed by cube name
		model.outlinerFlatList.stream()
				.filter((el) -> el.name.equals("sitting_node"))
				.flatMap((el) -> ((BBModelParts.OutlinerGroup)el).children.stream())
				.filter((el) -> el instanceof BBModelParts.OutlinerCube)
				.forEach((el) -> {
					BBModelParts.Element element = (BBModelParts.Element)model.uuidMap.get(((BBModelParts.OutlinerCube)el).uuid);
					Vector3f sittingNode = new Vector3f(0f, 0f, 0f);
					if (element.position != null) {
						// Coordinates are divided by 16 and multiplied by meta.scale, and position
						// takes precedence over from; a cube with neither stays at zero. For
						// example, a position x of 16 with scale 1 gives 1.
						sittingNode = new Vector3f(element.position.x / 16 * meta.scale, element.position.y / 16 * meta.scale, element.position.z / 16 * meta.scale); 
					} else if (element.from != null){
						sittingNode = new Vector3f(element.from.x / 16 * meta.scale, element.from.y / 16 * meta.scale, element.from.z / 16 * meta.scale); 
					}
					// A cube name that is not an integer makes parseInt throw, and when two cubes
					// share a number only the later one is kept.
					sittingNodes.put(Integer.parseInt(element.name), sittingNode);
				});
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
		pBuilder.m_61104_(DecoProperty.FACING);
	}
	
	@Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
		return this.m_49966_()
				.m_61124_(DecoProperty.FACING, context.m_8125_().m_122424_());
	}
	
	@Override
	public InteractionResult m_6227_(BlockState blockState, Level world, BlockPos blockPos, Player playerEntity,
			InteractionHand hand, BlockHitResult blockRayTraceResult) {
		
		if (!world.f_46443_) {
			// Searches the one-block box at this position for seat entities, so a use while a seat
			// already exists there spawns nothing and still returns SUCCESS.
			List<DecoSeatEntity> seats = world.m_45976_(DecoSeatEntity.class, 
					new AABB(blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), 
							blockPos.m_123341_() + 1, blockPos.m_123342_() + 1, blockPos.m_123343_() + 1));
			if (seats.isEmpty()) {
				// Only offset gets a value in this declaration; it is node 0, and seatposition is
				// assigned in the switch.
				Vector3f seatposition, offset = sittingNodes.get(0);
				Direction direction = blockState.m_61143_(DecoProperty.FACING);
		        // The base point is 0.5, -0.2, 0.7 (0.6 for east and west), with the node offset
		        // mirrored or swapped per facing. For example, SOUTH with offset (0.1, 0.3, 0.2)
		        // gives (0.6, 0.1, 0.5).
		        switch(direction) {
		        	case NORTH:
		        		seatposition = new Vector3f(0.5f + offset.x(), -0.2f + offset.y(), 0.7f + offset.z());
		        		break;
		        	case SOUTH:
		        		seatposition = new Vector3f(0.5f + offset.x(), -0.2f + offset.y(), 0.7f - offset.z());
		        		break;
		        	case EAST:
		        		seatposition = new Vector3f(0.5f - offset.z(), -0.2f + offset.y(), 0.6f + offset.x());
		        		break;
		        	case WEST:
		        		seatposition = new Vector3f(0.5f + offset.z(), -0.2f + offset.y(), 0.6f + offset.x());
		        		break;
		        	// Any other facing uses the NORTH formula.
		        	default:
		        		seatposition = new Vector3f(0.5f + offset.x(), -0.2f + offset.y(), 0.7f + offset.z());
		        }
		        
				DecoSeatEntity seat = new DecoSeatEntity(world, blockPos, seatposition);
				world.m_7967_(seat);
				playerEntity.m_7998_(seat, false);
			}
		}
		
		return InteractionResult.SUCCESS;
	}
}
