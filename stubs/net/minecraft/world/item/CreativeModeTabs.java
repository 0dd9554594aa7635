// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceLocation COMBAT = ResourceLocation.fromNamespaceAndPath("minecraft", "combat");
    public static final ResourceLocation SPAWN_EGGS = ResourceLocation.fromNamespaceAndPath("minecraft", "spawn_eggs");
    /**
     * Just two tabs, where Minecraft has many more.
     */
    public static final List<ResourceLocation> ALL = List.of(COMBAT, SPAWN_EGGS);

    private CreativeModeTabs() {}
}
