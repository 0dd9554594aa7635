// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    protected final RandomSource random = new RandomSource();
    protected final SynchedEntityData entityData;
    public int tickCount;
    public double xo;
    public double zo;

    private final Level level;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    private Component customName;
    private boolean customNameVisible;

    protected Entity(EntityType<?> type, Level level) {
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        this.defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    public void tick() {
        this.xo = this.x;
        this.zo = this.z;
        this.tickCount++;
    }

    public float maxUpStep() { return 0.0F; }
    public Level level() { return this.level; }
    public double getX() { return this.x; }
    public double getY() { return this.y; }
    public double getZ() { return this.z; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 getDeltaMovement() { return this.deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public boolean onGround() { return this.onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public Component getCustomName() { return this.customName; }
    public void setCustomName(Component customName) { this.customName = customName; }
    public boolean isCustomNameVisible() { return this.customNameVisible; }
    public void setCustomNameVisible(boolean customNameVisible) { this.customNameVisible = customNameVisible; }

    /**
     * Only subclass data is written, unlike Minecraft, which also saves position, motion and
     * custom name.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        this.addAdditionalSaveData(tag);
        return tag;
    }

    /**
     * Likewise only subclass data is read back, so position and name are not restored.
     */
    public void load(CompoundTag tag) { this.readAdditionalSaveData(tag); }
    protected void addAdditionalSaveData(CompoundTag tag) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}
}
