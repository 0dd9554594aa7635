/*
 * Draws the entity through GeckoLib using TunTunSahurModel, with a custom shadow size.
 */
package com.brabelia.tuntunsahur.client;

import com.brabelia.tuntunsahur.TunTunSahurEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TunTunSahurRenderer extends GeoEntityRenderer<TunTunSahurEntity> {
    public TunTunSahurRenderer(EntityRendererProvider.Context context) {
        super(context, new TunTunSahurModel());
        this.shadowRadius = 0.55F;
    }

    @Override
    protected float getDeathMaxRotation(TunTunSahurEntity entity) {
        // A maximum of zero means the renderer turns the body by zero degrees when the entity
        // dies, so it stays upright.
        return 0.0F;
    }
}
