/*
 * Client-only container screen for the decomposer. It draws the panel, a close button, a crafting
 * toggle, and progress and fuel bars from the DecomposerContainer's crafting and fuel arrays. A
 * left press inside a button rectangle sets currentButton, which the next draw uses to pick the
 * pressed sprite, and a left release resets it to NONE. Pressing the crafting rectangle flips
 * crafting[0] between 0 and 1 on the client and sends the new value to the server in a
 * CDecomposerCraft packet. The offset constants are relative to the panel origin f_97735_,
 * f_97736_, and both the drawing and the hit tests use them.
 */
package com.lanvorio.decocraft.client.screens;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanvorio.decocraft.common.containers.DecomposerContainer;
import com.lanvorio.decocraft.common.tileentities.DecomposerTileEntity;
import com.lanvorio.decocraft.network.DecocraftPacketHandler;
import com.lanvorio.decocraft.network.client.CDecomposerCraft;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.PacketDistributor;

@OnlyIn(Dist.CLIENT)
public class DecomposerScreen extends AbstractContainerScreen<DecomposerContainer> {

    private static final ResourceLocation DECOMPOSER_LOCATION = new ResourceLocation("decocraft", "gui/decomposer.png");

    /**
     * INVENTORY_TOP is used in m_7286_ both as the vertical offset below f_97736_ and as an
     * argument of the texture copy for the inventory strip.
     */
    private static final int INVENTORY_TOP = 110;
    private static final int INVENTORY_WIDTH = 171;
    private static final int INVENTORY_HEIGHT = 29;

    /**
     * m_6375_ tests this rectangle with inclusive bounds, so it covers 93 to 104 across and 3 to
     * 14 down, one pixel more each way than the 11-pixel sprite.
     */
    private static final int CLOSE_LEFT = 93;
    private static final int CLOSE_TOP = 3;
    private static final int CLOSE_WIDTH = 11;
    private static final int CLOSE_HEIGHT = 11;

    /**
     * The crafting rectangle is tested the same inclusive way: 71 to 95 across and 86 to 97 down
     * from the panel origin.
     */
    private static final int CRAFTING_LEFT = 71;
    private static final int CRAFTING_TOP = 86;
    private static final int CRAFTING_WIDTH = 24;
    private static final int CRAFTING_HEIGHT = 11;

    /**
     * These are the full pixel lengths of the crafting progress bar and the fuel bar, and the
     * computed bar widths are scaled against them.
     */
    private static final float CRAFTING_MAX_LENGHT = 17f;
    private static final float FUEL_MAX_LENGHT = 23f;

    /**
     * Holds which button is pressed. The switch in m_88315_ draws an overlay for CLOSE, while
     * CRAFTING and NONE leave the base sprites as they are.
     */
    private enum Button {
        NONE,
        CRAFTING,
        CLOSE
    }

    // State
    private Button currentButton = Button.NONE;

    public DecomposerScreen(DecomposerContainer container, Inventory inventory, Component title) {
        super(container, inventory, title);
        // The panel is 107 by 110. m_7286_ reads these values back as the size of the background
        // copy, to centre it vertically and to centre the inventory strip.
        this.f_97726_ = 107;
        this.f_97727_ = 110;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    @Override
    public void m_181908_() {
        super.m_181908_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int x, int y, float partialTicks) {
        // Draw order matters because later draws land on top: base button sprites first, then the
        // pressed overlay, the progress and fuel bars, and m_280072_ last.
        this.m_280273_(graphics);
        super.m_88315_(graphics, x, y, partialTicks);
        // Shader, white colour and DECOMPOSER_LOCATION are set again after super has drawn, before
        // the button and bar draws that copy from that texture.
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, DECOMPOSER_LOCATION);
        // Reset button states
        graphics.m_280163_(DECOMPOSER_LOCATION, this.f_97735_ + CLOSE_LEFT, this.f_97736_ + CLOSE_TOP, 0x6C, 0x0B, CLOSE_WIDTH, CLOSE_HEIGHT, 0x100, 0x100);
        graphics.m_280163_(DECOMPOSER_LOCATION, this.f_97735_ + CRAFTING_LEFT, this.f_97736_ + CRAFTING_TOP, 0x6C, 0, CRAFTING_WIDTH, CRAFTING_HEIGHT, 0x100, 0x100);
        // Draw button states
        switch (this.currentButton) {
            // Only a held close button gets an overlay over the base sprite drawn just above.
            case CLOSE -> graphics.m_280163_(DECOMPOSER_LOCATION, this.f_97735_ + CLOSE_LEFT, this.f_97736_ + CLOSE_TOP, 0xEC, 0x22, CLOSE_WIDTH, CLOSE_HEIGHT, 0x100, 0x100);
        }
        // Crafting process
        if (this.f_97732_.crafting[0] == 1) {
            // While crafting[0] is 1, the crafting button is redrawn from a second sprite and a
            // progress bar whose width follows crafting[1] is drawn at panel offset (45, 39).
            graphics.m_280163_(DECOMPOSER_LOCATION, this.f_97735_ + CRAFTING_LEFT, this.f_97736_ + CRAFTING_TOP, 0x84, 0x00, CRAFTING_WIDTH, CRAFTING_HEIGHT, 0x100, 0x100);
            // crafting[1] is divided by CRAFTING_TIME first, then scaled by the 17-pixel length
            // and rounded up with Math.ceil. Unlike the fuel width, this result is not passed
            // through Mth.m_14045_.
            int progressRate = (int)Math.ceil(this.f_97732_.crafting[1] / DecomposerTileEntity.CRAFTING_TIME * CRAFTING_MAX_LENGHT);
            graphics.m_280163_(DECOMPOSER_LOCATION, this.f_97735_ + 45, this.f_97736_ + 39, 0x6C, 0x5F, progressRate, 0x0F, 0x100, 0x100);
        }
        // Fuel
        if (this.f_97732_.fuel[0] > 0) {
            // Get fuel status and adjust so it can be rendered
            int progressRate = Mth.m_14045_((int) Math.ceil(this.f_97732_.fuel[0] / DecomposerTileEntity.FUEL_MAX * FUEL_MAX_LENGHT), 0, (int) FUEL_MAX_LENGHT);
            // Width is fuel[0] divided by FUEL_MAX, times 23, rounded up, then passed to
            // Mth.m_14045_ with bounds 0 and 23. When fuel[0] is zero or below, the bar is
            // skipped.
            graphics.m_280163_(DECOMPOSER_LOCATION, this.f_97735_ + 36, this.f_97736_ + 87, 0x6C, 0x53, progressRate, 0x0B, 0x100, 0x100);
        }
        // Draw tooltips
        this.m_280072_(graphics, x, y);
    }

    /**
     * The empty body means the superclass version of this method does nothing for this screen.
     */
    @Override
    protected void m_280003_(GuiGraphics graphics, int x, int y) {

    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, DECOMPOSER_LOCATION);
        // The left edge comes from f_97735_, but the top is recomputed as (f_96544_ - 110) / 2
        // instead of being read from f_97736_.
        int x = this.f_97735_;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        graphics.m_280218_(DECOMPOSER_LOCATION, x, y, 0, 0, this.f_97726_, this.f_97727_);
        // The inventory strip is centred on the panel. In integer division 107 / 2 - 171 / 2 is 53
        // - 85, so the strip starts 32 pixels left of the panel and 110 pixels below f_97736_.
        graphics.m_280218_(DECOMPOSER_LOCATION, this.f_97735_ + this.f_97726_ / 2 - INVENTORY_WIDTH / 2, this.f_97736_ + INVENTORY_TOP, 0, INVENTORY_TOP, INVENTORY_WIDTH, INVENTORY_HEIGHT);
    }

    @Override
    public boolean m_6375_(double x, double y, int buttonID) {
        // Only left presses (button 0) change currentButton or toggle crafting, and every press
        // still reaches super.m_6375_ at the end.
        if (buttonID == 0) {
            // Adjust click coordinates
            double adjustedX = x - this.f_97735_;
            // Making the click relative to the panel lets the layout constants serve hit testing
            // too. For example, a press at panel offset (100, 5) falls inside the close rectangle.
            double adjustedY = y - this.f_97736_;
            // Determine clicked button
            if (adjustedX >= CLOSE_LEFT && adjustedX <= CLOSE_LEFT + CLOSE_WIDTH && adjustedY >= CLOSE_TOP && adjustedY <= CLOSE_TOP + CLOSE_HEIGHT) {
                this.currentButton = Button.CLOSE;
                // Closing the screen, and the menu on the server, happens during the click, before
                // the call to the superclass handler below.
                this.m_7379_();
            } else if (adjustedX >= CRAFTING_LEFT && adjustedX <= CRAFTING_LEFT + CRAFTING_WIDTH && adjustedY >= CRAFTING_TOP && adjustedY <= CRAFTING_TOP + CRAFTING_HEIGHT) {
                this.currentButton = Button.CRAFTING;
                // 0 becomes 1 and any other value becomes 0. The client copy changes before the
                // packet is sent, so the next m_88315_ already draws the crafting state.
                this.f_97732_.crafting[0] = this.f_97732_.crafting[0] == 0 ? 1 : 0;
                // Send a new crafting state to the server
                DecocraftPacketHandler.HANDLER.send(PacketDistributor.SERVER.noArg(), new CDecomposerCraft(this.f_97732_.crafting[0]));
            } else {
                this.currentButton = Button.NONE;
            }
        }
        return super.m_6375_(x, y, buttonID);
    }

    @Override
    public boolean m_6348_(double x, double y, int buttonID) {
        // On a left click release any pressed button
        if (buttonID == 0) {
            // Resetting to NONE here means the pressed overlay shows only while the left button is
            // held.
            this.currentButton = Button.NONE;
        }
        return super.m_6348_(x, y, buttonID);
    }

}
