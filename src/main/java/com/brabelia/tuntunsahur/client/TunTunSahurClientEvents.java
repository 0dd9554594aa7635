/*
 * Binds the mod's entity type to a TunTunSahurRenderer factory when the mod bus fires the renderer
 * event.
 */
package com.brabelia.tuntunsahur.client;

import com.brabelia.tuntunsahur.TunTunSahurMod;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT keeps this subscriber from loading on a dedicated server, which has no renderer
 * classes.
 */
@Mod.EventBusSubscriber(modid = TunTunSahurMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class TunTunSahurClientEvents {
    private TunTunSahurClientEvents() {
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(TunTunSahurMod.TUN_TUN_SAHUR.get(), TunTunSahurRenderer::new);
    }
}
