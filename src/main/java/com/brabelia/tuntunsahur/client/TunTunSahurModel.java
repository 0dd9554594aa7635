/*
 * Supplies GeckoLib with the geometry, texture and animation files for the entity, all under the
 * mod's namespace. Each getter ignores the entity passed in and returns one fixed location, so
 * every instance looks and animates the same.
 */
package com.brabelia.tuntunsahur.client;

import com.brabelia.tuntunsahur.TunTunSahurEntity;
import com.brabelia.tuntunsahur.TunTunSahurMod;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TunTunSahurModel extends GeoModel<TunTunSahurEntity> {
    /**
     * These paths are resolved inside the mod's assets, so renaming or moving a resource file
     * means changing its string here.
     */
    private static final ResourceLocation MODEL = ResourceLocation.fromNamespaceAndPath(TunTunSahurMod.MOD_ID,
            "geo/tun_tun_sahur.geo.json");
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(TunTunSahurMod.MOD_ID,
            "textures/entity/tun_tun_sahur.png");
    private static final ResourceLocation ANIMATION = ResourceLocation.fromNamespaceAndPath(TunTunSahurMod.MOD_ID,
            "animations/tun_tun_sahur.animation.json");

    @Override
    public ResourceLocation getModelResource(TunTunSahurEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(TunTunSahurEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(TunTunSahurEntity animatable) {
        return ANIMATION;
    }
}
