// Stand-in for Minecraft's AbstractVillager, a kind of mob the mod targets.
package net.minecraft.world.entity.npc;

public interface AbstractVillager {}
