/*
 * Defines a hostile mob, animated with GeckoLib, that hunts players, villagers, animals and golems
 * and keeps a fixed visible name. It mutes the vanilla ambient, hurt and death sounds and plays
 * its own sounds on the server instead. Each server tick runs a set of small timers: a walking
 * flag with a short grace period, a delayed spawn sound, alternating step sounds paced by distance
 * walked, an idle sound that plays only while the mob is idle, and one follow-up sound after its
 * first successful hit. Two synced booleans carry the attack and walking state to clients. Of
 * these timers, only the first-hit flag is saved to disk.
 */
package com.brabelia.tuntunsahur;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TunTunSahurEntity extends Monster implements GeoEntity {
    private static final Component NAME_TAG = Component.literal("Tun Tun Sahur");

    /**
     * Length of the ATTACKING countdown: tick() clears the synced flag once attackAnimationTicks
     * falls from 12 to 0.
     */
    private static final int ATTACK_ANIMATION_TICKS = 12;
    private static final int AFTER_FIRST_ATTACK_SOUND_DELAY_TICKS = 12;
    /**
     * Because handleSpawnSound post-decrements, a value of 2 plays the sound on the third server
     * tick after it is queued (2→1, 1→0, 0→play).
     */
    private static final int SPAWN_SOUND_DELAY_TICKS = 2;

    /**
     * These bounds are inclusive: randomIdleSoundDelayTicks yields 500 to 900 ticks.
     */
    private static final int IDLE_SOUND_MIN_DELAY_TICKS = 500;
    private static final int IDLE_SOUND_MAX_DELAY_TICKS = 900;

    /**
     * Horizontal blocks walked per step sound; any leftover distance carries over to the next
     * step.
     */
    private static final double STEP_SOUND_DISTANCE = 0.55D;
    /**
     * Speed at which the walk loop plays at rate 1.0: 0.04 blocks/tick gives 0.5, which is clamped
     * up to 0.75.
     */
    private static final double WALK_ANIMATION_REFERENCE_DISTANCE_PER_TICK = 0.08D;
    /**
     * Minimum ticks between step sounds, even if enough distance has built up.
     */
    private static final int MIN_STEP_SOUND_INTERVAL_TICKS = 4;
    /**
     * Keeps WALKING true for one still tick after movement stops: moving sets it to 2, the first
     * still tick leaves 1 (still walking), the second leaves 0 (idle).
     */
    private static final int WALKING_GRACE_TICKS = 2;

    /**
     * These controller and trigger names must match between registerControllers and the
     * triggerAnim calls.
     */
    private static final String LOCOMOTION_CONTROLLER = "locomotion_controller";
    private static final String ACTION_CONTROLLER = "action_controller";

    private static final String ATTACK_TRIGGER = "attack";
    private static final String DEATH_TRIGGER = "death";

    private static final RawAnimation WALK_ANIMATION = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation ATTACK_ANIMATION = RawAnimation.begin().thenPlay("attack");
    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("Idle");
    /**
     * Play-and-hold keeps the last death frame instead of looping or snapping back.
     */
    private static final RawAnimation DEATH_ANIMATION = RawAnimation.begin().thenPlayAndHold("death");

    /**
     * Set in startAttackAnimation and cleared by the tick countdown; synced so clients can read it
     * through isAttackAnimating.
     */
    private static final EntityDataAccessor<Boolean> ATTACKING = SynchedEntityData.defineId(
            TunTunSahurEntity.class,
            EntityDataSerializers.BOOLEAN
    );

    /**
     * Written only by the server in updateWalkingState; read by isMovingForAnimation, which runs
     * on the client.
     */
    private static final EntityDataAccessor<Boolean> WALKING = SynchedEntityData.defineId(
            TunTunSahurEntity.class,
            EntityDataSerializers.BOOLEAN
    );

    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Zero means no attack is animating.
     */
    private int attackAnimationTicks;

    /**
     * tickCount value at which an idle sound may next play; the constructor sets it as a delay
     * counted from tick 0.
     */
    private int nextIdleSoundTick;
    /**
     * A value of -1 means no spawn sound is queued; 0 or more counts down to playback.
     */
    private int pendingSpawnSoundTicks = -1;
    /**
     * A value of -1 means no follow-up sound is scheduled; otherwise it holds the tickCount at
     * which the sound plays.
     */
    private int pendingAfterFirstAttackSoundTick = -1;

    private int lastStepSoundTick;
    private int walkingAnimationGraceTicks;
    private double stepSoundDistance;
    /**
     * Flips after each step so the two step sounds alternate.
     */
    private boolean playFirstStepSound = true;
    /**
     * Saved to disk, so the follow-up sound plays at most once per entity, even across reloads.
     */
    private boolean playedAfterFirstAttackSound;

    public TunTunSahurEntity(EntityType<? extends TunTunSahurEntity> type, Level level) {
        super(type, level);

        this.xpReward = 8;
        this.nextIdleSoundTick = this.randomIdleSoundDelayTicks();

        // The name is set only on the server; tick() applies it again on every server tick.
        if (!level.isClientSide()) {
            this.applyNameTag();
        }
    }

    /**
     * Base values that ModBusEvents.registerAttributes registers for the entity type.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 34.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.31D)
                .add(Attributes.FOLLOW_RANGE, 32.0D)
                .add(Attributes.ATTACK_DAMAGE, 6.0D)
                .add(Attributes.ATTACK_KNOCKBACK, 0.45D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.25D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // The parent's synced fields must be defined first; both flags start false.
        super.defineSynchedData(builder);
        builder.define(ATTACKING, false);
        builder.define(WALKING, false);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win. With false as the last argument, the melee goal does not keep chasing
        // a target it can no longer see, and it moves at 1.2 times base speed.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2D, false));
        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));

        // Players come first, then whoever hurt the mob, then villagers, animals and golems; true
        // means the target must be visible.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(2, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, true));
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(this, Animal.class, true));
        this.targetSelector.addGoal(5, new NearestAttackableTargetGoal<>(this, AbstractGolem.class, true));
    }

    public static boolean checkTunTunSahurSpawnRules(
            EntityType<TunTunSahurEntity> type,
            ServerLevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random
    ) {
        // Uses the standard monster spawn checks without change;
        // ModBusEvents.registerSpawnPlacements registers this method.
        return Monster.checkMonsterSpawnRules(type, level, spawnType, pos, random);
    }

    /**
     * Returning null mutes the vanilla sound; handleIdleSound, hurt and die play the mod's sounds
     * instead.
     */
    @Override
    protected SoundEvent getAmbientSound() {
        return null;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return null;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return null;
    }

    @Override
    public float maxUpStep() {
        // Lets the mob walk up full-block steps without jumping.
        return 1.0F;
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // The animation starts before the hit is resolved, so a swing that misses still animates.
        this.startAttackAnimation();

        boolean attacked = super.doHurtTarget(target);

        if (attacked && !this.level().isClientSide()) {
            this.playSoundAtSelf(TunTunSahurMod.TUN_TUN_SAHUR_ATTACK.get(), 1.0F, 1.0F);

            // The flag limits this to the first successful hit in the entity's lifetime; the sound
            // itself plays 12 ticks later from tick().
            if (!this.playedAfterFirstAttackSound) {
                this.playedAfterFirstAttackSound = true;
                this.pendingAfterFirstAttackSoundTick = this.tickCount + AFTER_FIRST_ATTACK_SOUND_DELAY_TICKS;
            }
        }

        return attacked;
    }

    @Override
    public void die(DamageSource damageSource) {
        if (!this.level().isClientSide()) {
            // Both run on the server only; triggerAnim sends the death animation to clients, and
            // the sound stands in for the null getDeathSound.
            this.triggerAnim(ACTION_CONTROLLER, DEATH_TRIGGER);
            this.playSoundAtSelf(TunTunSahurMod.TUN_TUN_SAHUR_DEATH.get(), 1.0F, 1.0F);
        }

        super.die(damageSource);
    }

    @Override
    public boolean hurt(DamageSource damageSource, float amount) {
        boolean hurt = super.hurt(damageSource, amount);

        // The isAlive check stops a fatal hit from playing the hurt sound on top of the death
        // sound that die() plays.
        if (hurt && !this.level().isClientSide() && this.isAlive()) {
            this.playSoundAtSelf(TunTunSahurMod.TUN_TUN_SAHUR_HURT.get(), 1.0F, 1.0F);
        }

        return hurt;
    }

    @Override
    public void tick() {
        super.tick();

        // The name, walking flag and all sound timers run only on the server while the mob is
        // alive.
        if (!this.level().isClientSide() && this.isAlive()) {
            this.applyNameTag();
            this.updateWalkingState();
            this.handleSpawnSound();
            this.handleStepSounds();
            this.handleIdleSound();
            this.handleAfterFirstAttackSound();
        }

        // Ends the attack flag 12 ticks after the most recent attack; a new attack resets the
        // countdown to 12.
        if (this.attackAnimationTicks > 0) {
            this.attackAnimationTicks--;

            if (this.attackAnimationTicks == 0) {
                this.setAttackAnimating(false);
            }
        }
    }

    @Override
    public SpawnGroupData finalizeSpawn(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            MobSpawnType spawnType,
            SpawnGroupData spawnGroupData
    ) {
        SpawnGroupData result = super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);

        // Only spawns that go through finalizeSpawn (natural spawns or spawn eggs) queue the spawn
        // sound; entities loaded from disk do not.
        this.applyNameTag();

        if (!this.level().isClientSide()) {
            this.queueSpawnSound();
        }

        return result;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("PlayedAfterFirstAttackSound", this.playedAfterFirstAttackSound);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing key reads as false, so the follow-up sound becomes eligible again.
        this.playedAfterFirstAttackSound = tag.getBoolean("PlayedAfterFirstAttackSound");
    }

    public boolean isAttackAnimating() {
        return this.entityData.get(ATTACKING);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 switches between walk and idle without blending.
        controllers.add(
                new AnimationController<>(
                        this,
                        LOCOMOTION_CONTROLLER,
                        0,
                        this::locomotionPredicate
                )
        );

        // The predicate always returns STOP, so this controller plays only the animations
        // triggered by name.
        controllers.add(
                new AnimationController<>(
                        this,
                        ACTION_CONTROLLER,
                        0,
                        state -> PlayState.STOP
                )
                .triggerableAnim(ATTACK_TRIGGER, ATTACK_ANIMATION)
                .triggerableAnim(DEATH_TRIGGER, DEATH_ANIMATION)
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }

    private PlayState locomotionPredicate(AnimationState<TunTunSahurEntity> state) {
        // Stops the walk and idle loops once the mob is dying, so they do not run over the held
        // death pose.
        if (this.deathTime > 0 || this.isDeadOrDying()) {
            return PlayState.STOP;
        }

        if (this.isMovingForAnimation(state)) {
            state.setControllerSpeed(this.getWalkAnimationSpeed());
            return state.setAndContinue(WALK_ANIMATION);
        }

        state.setControllerSpeed(1.0F);
        return state.setAndContinue(IDLE_ANIMATION);
    }

    private void startAttackAnimation() {
        this.attackAnimationTicks = ATTACK_ANIMATION_TICKS;
        this.setAttackAnimating(true);

        if (!this.level().isClientSide()) {
            this.triggerAnim(ACTION_CONTROLLER, ATTACK_TRIGGER);
        }
    }

    /**
     * Any single signal counts as movement, including the server's WALKING flag with its grace
     * period. The squared threshold 0.00001 is about 0.003 blocks per tick.
     */
    private boolean isMovingForAnimation(AnimationState<TunTunSahurEntity> state) {
        double dx = this.getX() - this.xo;
        double dz = this.getZ() - this.zo;

        return this.entityData.get(WALKING)
                || state.isMoving()
                || state.getLimbSwingAmount() > 0.01F
                || this.getDeltaMovement().horizontalDistanceSqr() > 0.00001D
                || dx * dx + dz * dz > 0.00001D;
    }

    /**
     * Runs on the server; movement refreshes the grace counter, and each still tick uses one up.
     */
    private void updateWalkingState() {
        boolean activelyMoving = this.isActuallyWalking();

        if (activelyMoving) {
            this.walkingAnimationGraceTicks = WALKING_GRACE_TICKS;
        } else if (this.walkingAnimationGraceTicks > 0) {
            this.walkingAnimationGraceTicks--;
        }

        boolean walking = activelyMoving || this.walkingAnimationGraceTicks > 0;

        // Writes the synced value only when it changes.
        if (this.entityData.get(WALKING) != walking) {
            this.entityData.set(WALKING, walking);
        }
    }

    private boolean isActuallyWalking() {
        double dx = this.getX() - this.xo;
        double dz = this.getZ() - this.zo;

        return dx * dx + dz * dz > 0.00001D
                || this.getDeltaMovement().horizontalDistanceSqr() > 0.00001D;
    }

    /**
     * Speed comes from the position change per tick, or from velocity when the mob has barely
     * moved. For example, 0.1 blocks/tick gives 0.1 / 0.08 = 1.25, while 0.2 gives 2.5, which is
     * clamped to 1.35.
     */
    private float getWalkAnimationSpeed() {
        double dx = this.getX() - this.xo;
        double dz = this.getZ() - this.zo;
        double distancePerTick = Math.sqrt(dx * dx + dz * dz);

        if (distancePerTick <= 0.0001D) {
            distancePerTick = Math.sqrt(this.getDeltaMovement().horizontalDistanceSqr());
        }

        return Mth.clamp(
                (float) (distancePerTick / WALK_ANIMATION_REFERENCE_DISTANCE_PER_TICK),
                0.75F,
                1.35F
        );
    }

    private void handleStepSounds() {
        double dx = this.getX() - this.xo;
        double dz = this.getZ() - this.zo;
        double distance = Math.sqrt(dx * dx + dz * dz);

        // Distance is not counted while the mob is still or in the air.
        if (distance <= 0.0001D || !this.onGround()) {
            return;
        }

        this.stepSoundDistance += distance;

        if (this.stepSoundDistance < STEP_SOUND_DISTANCE) {
            return;
        }

        // While this gate blocks a step sound, distance keeps building, so the next sound may
        // leave a larger remainder.
        if (this.tickCount - this.lastStepSoundTick < MIN_STEP_SOUND_INTERVAL_TICKS) {
            return;
        }

        // Subtracting instead of zeroing keeps the overshoot. At 0.3 blocks/tick, 0.6 is reached
        // on the second tick, the sound plays, and 0.05 carries over.
        this.stepSoundDistance -= STEP_SOUND_DISTANCE;
        this.lastStepSoundTick = this.tickCount;

        SoundEvent sound = this.playFirstStepSound
                ? TunTunSahurMod.TUN_TUN_SAHUR_STEP_1.get()
                : TunTunSahurMod.TUN_TUN_SAHUR_STEP_2.get();

        this.playFirstStepSound = !this.playFirstStepSound;
        this.playSoundAtSelf(sound, 0.8F, 1.0F);
    }

    private void handleIdleSound() {
        if (this.tickCount < this.nextIdleSoundTick) {
            return;
        }

        // If the mob is busy when the sound falls due, it checks again every 20 ticks until the
        // mob is idle.
        if (!this.isAfkForSound()) {
            this.nextIdleSoundTick = this.tickCount + 20;
            return;
        }

        this.playSoundAtSelf(TunTunSahurMod.TUN_TUN_SAHUR_IDLE.get(), 1.0F, 1.0F);
        this.nextIdleSoundTick = this.tickCount + this.randomIdleSoundDelayTicks();
    }

    private void handleAfterFirstAttackSound() {
        if (this.pendingAfterFirstAttackSoundTick < 0) {
            return;
        }

        if (this.tickCount < this.pendingAfterFirstAttackSoundTick) {
            return;
        }

        // The sound plays once and the timer is disarmed, so later hits never reschedule it
        // (playedAfterFirstAttackSound stays true).
        this.playSoundAtSelf(TunTunSahurMod.TUN_TUN_SAHUR_AFTER_FIRST_ATTACK.get(), 1.0F, 1.0F);
        this.pendingAfterFirstAttackSoundTick = -1;
    }

    private void queueSpawnSound() {
        this.pendingSpawnSoundTicks = SPAWN_SOUND_DELAY_TICKS;
    }

    private void handleSpawnSound() {
        if (this.pendingSpawnSoundTicks < 0) {
            return;
        }

        if (this.pendingSpawnSoundTicks-- > 0) {
            return;
        }

        // Resets to -1 so the spawn sound plays only once per queue.
        this.playSoundAtSelf(TunTunSahurMod.TUN_TUN_SAHUR_SPAWN.get(), 1.0F, 1.0F);
        this.pendingSpawnSoundTicks = -1;
    }

    /**
     * Idle means no target, no active path and almost no horizontal velocity.
     */
    private boolean isAfkForSound() {
        return this.getTarget() == null
                && this.getNavigation().isDone()
                && this.getDeltaMovement().horizontalDistanceSqr() < 0.00001D;
    }

    private int randomIdleSoundDelayTicks() {
        // nextInt(401) returns 0 to 400, giving a delay of 500 to 900 ticks.
        return IDLE_SOUND_MIN_DELAY_TICKS + this.random.nextInt(IDLE_SOUND_MAX_DELAY_TICKS - IDLE_SOUND_MIN_DELAY_TICKS + 1);
    }

    private void playSoundAtSelf(SoundEvent sound, float volume, float pitch) {
        // Does nothing on the client. On the server, the null player means the sound is sent to
        // every nearby listener, attached to this entity, in the hostile category.
        if (this.level() instanceof ServerLevel serverLevel) {
            serverLevel.playSeededSound(
                    null,
                    this,
                    Holder.direct(sound),
                    SoundSource.HOSTILE,
                    volume,
                    pitch,
                    this.random.nextLong()
            );
        }
    }

    private void setAttackAnimating(boolean attacking) {
        this.entityData.set(ATTACKING, attacking);
    }

    private void applyNameTag() {
        // Comparing first avoids repeated writes; any other custom name, such as one from a name
        // tag, is replaced on the next server tick.
        if (!NAME_TAG.equals(this.getCustomName())) {
            this.setCustomName(NAME_TAG);
        }

        if (!this.isCustomNameVisible()) {
            this.setCustomNameVisible(true);
        }
    }
}
