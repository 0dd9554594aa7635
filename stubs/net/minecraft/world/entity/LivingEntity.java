// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public int deathTime;

    private final AttributeSupplier attributes;
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = AttributeSupplier.of(type);
        this.health = (float) this.getAttributeValue(Attributes.MAX_HEALTH);
    }

    public double getAttributeValue(Attributes attribute) { return this.attributes.getValue(attribute); }
    public boolean isAlive() { return this.health > 0.0F; }
    public boolean isDeadOrDying() { return !this.isAlive(); }

    /**
     * There is no armor or hurt cooldown. While the entity lives, each hit lands in full and
     * returns true, unlike Minecraft, which ignores weaker repeat hits during the cooldown.
     */
    public boolean hurt(DamageSource damageSource, float amount) {
        if (this.isDeadOrDying()) {
            return false;
        }

        this.health = Math.max(0.0F, this.health - amount);

        if (this.isDeadOrDying()) {
            this.die(damageSource);
        } else {
            this.playSound(this.getHurtSound(damageSource));
        }

        return true;
    }

    public void die(DamageSource damageSource) { this.playSound(this.getDeathSound()); }
    protected SoundEvent getHurtSound(DamageSource damageSource) { return null; }
    protected SoundEvent getDeathSound() { return null; }

    @Override
    public void tick() {
        super.tick();

        if (this.isDeadOrDying()) {
            this.deathTime++;
        } else {
            this.aiStep();
        }
    }

    protected void aiStep() {}

    private void playSound(SoundEvent sound) {
        if (sound != null) {
            ((ServerLevel) this.level()).playSeededSound(null, this, Holder.direct(sound), SoundSource.HOSTILE, 1, 1, 0);
        }
    }
}
