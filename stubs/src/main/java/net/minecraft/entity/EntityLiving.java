// Stand-in for Minecraft 1.7.10's EntityLiving (host program, not rebuilt): only the members this project calls.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {

    public EntityLiving(World world) {
        super(world);
    }

    /** Names are not shown here. */
    public void setCustomNameTag(String name) {
    }
}
