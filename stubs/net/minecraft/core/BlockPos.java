// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos above() { return new BlockPos(this.x, this.y + 1, this.z); }
}
