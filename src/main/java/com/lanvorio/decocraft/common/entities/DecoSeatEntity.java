/*
 * A rideable seat placed at a block position plus an offset. On each server tick it discards
 * itself once it has no passengers or its source block is air, then notifies neighbours at its own
 * position. It saves no extra data and reaches clients through Forge's entity spawning packet.
 */
package com.lanvorio.decocraft.common.entities;

import com.lanvorio.decocraft.common.ModuleEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import org.joml.Vector3f;

public class DecoSeatEntity extends Entity {
	private BlockPos source;
	
    public DecoSeatEntity(Level world) {
    	super(ModuleEntities.SEAT, world);
        this.f_19794_ = true;
    }

    public DecoSeatEntity(Level world, BlockPos source, Vector3f offset) {
    	this(world);
		this.source = source;
		this.m_6034_((double)source.m_123341_() + (double)offset.x(), //
							(double)source.m_123342_() + (double)offset.y(), //
							(double)source.m_123343_() + (double)offset.z());
    }
    
    @Override
    public void m_8119_() {
    	super.m_8119_(); // Entity#tick
		// source is never saved, so a reloaded seat, or one built with the one-argument
		// constructor, uses its own block position.
		if(source == null) { // fall back to the seat's own position
			this.source = m_20183_();	
		}

    	// remove the seat once nobody sits on it or the source block is gone
        if (!m_9236_().f_46443_ && (m_20197_().isEmpty() 
        							|| (m_9236_().m_8055_(this.source).m_60795_()))) {
        	this.m_142687_(RemovalReason.DISCARDED);
        	m_9236_().m_46717_(m_20183_(), m_9236_().m_8055_(m_20183_()).m_60734_());
        }
    }    

    @Override
    public double m_6048_() {
        return 0.0D;
    }

    @Override
    protected boolean m_7341_(Entity passenger) { // Entity#canAddPassenger
    	// Accepts every passenger offered.
    	return true;
    }
    
    @Override
    protected void m_8097_() {} // Entity#defineSynchedData
 
    @Override
    protected void m_7378_(CompoundTag tagCompound) {} // Entity#readAdditionalSaveData

    @Override
    protected void m_7380_(CompoundTag tagCompound) {} // Entity#addAdditionalSaveData
    
	@Override
	public Packet<ClientGamePacketListener> m_5654_() { // Entity#getAddEntityPacket
		return NetworkHooks.getEntitySpawningPacket(this);
	}
	
}
