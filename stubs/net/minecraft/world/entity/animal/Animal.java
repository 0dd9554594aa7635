// Stand-in for Minecraft's Animal, a kind of mob the mod targets.
package net.minecraft.world.entity.animal;

public interface Animal {}
