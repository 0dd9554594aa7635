// Stand-in for Minecraft's AbstractGolem, a kind of mob the mod targets.
package net.minecraft.world.entity.animal;

public interface AbstractGolem {}
