// Stand-in for Minecraft's Mob and its PathNavigation.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected int xpReward;

    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);

        if (!level.isClientSide()) {
            this.registerGoals();
        }
    }

    public static AttributeSupplier.Builder createMobAttributes() { return new AttributeSupplier.Builder(); }

    protected void registerGoals() {}
    protected SoundEvent getAmbientSound() { return null; }
    public LivingEntity getTarget() { return this.target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public PathNavigation getNavigation() { return this.navigation; }

    public boolean doHurtTarget(Entity target) {
        return target instanceof LivingEntity living
                && living.hurt(new DamageSource(this), (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
            MobSpawnType spawnType, SpawnGroupData spawnGroupData) {
        return spawnGroupData;
    }

    /**
     * Only navigation ticks here. The goal and target selectors never run, unlike Minecraft, where
     * they pick and drive goals each tick.
     */
    @Override
    protected void aiStep() { this.navigation.tick(); }

    public final class PathNavigation {
        private Vec3 target;
        private double speedModifier;

        public boolean moveTo(double x, double y, double z, double speedModifier) {
            this.target = new Vec3(x, y, z);
            this.speedModifier = speedModifier;
            return true;
        }

        public boolean isDone() { return this.target == null; }

        /**
         * Moves straight at the target by movement speed × modifier each tick, with no
         * pathfinding. For example, at speed 0.31 and modifier 1.0, 4 blocks take 13 ticks, the
         * last one covering 0.28.
         */
        public void tick() {
            if (this.target == null) {
                Mob.this.setDeltaMovement(Vec3.ZERO);
                return;
            }

            double dx = this.target.x() - Mob.this.getX();
            double dz = this.target.z() - Mob.this.getZ();
            double distance = Math.sqrt(dx * dx + dz * dz);
            double step = Mob.this.getAttributeValue(Attributes.MOVEMENT_SPEED) * this.speedModifier;

            if (distance <= step) {
                this.target = null;
            } else {
                dx *= step / distance;
                dz *= step / distance;
            }

            Mob.this.setDeltaMovement(new Vec3(dx, 0.0D, dz));
            Mob.this.setPos(Mob.this.getX() + dx, Mob.this.getY(), Mob.this.getZ() + dz);
        }
    }
}
