// Stand-in for Minecraft 1.7.10's Entity (host program, not rebuilt): only the members this project calls.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.world.World;

public abstract class Entity {

    public World worldObj;
    protected UUID entityUniqueID = UUID.randomUUID();

    public Entity(World world) {
        this.worldObj = world;
    }

    public UUID getUniqueID() {
        return entityUniqueID;
    }
}
