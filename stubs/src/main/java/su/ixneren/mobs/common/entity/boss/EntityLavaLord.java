// Stand-in for the mobs mod's boss entity (not available here): a plain living entity.
package su.ixneren.mobs.common.entity.boss;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityLavaLord extends EntityLiving {

    public EntityLavaLord(World world) {
        super(world);
    }
}
