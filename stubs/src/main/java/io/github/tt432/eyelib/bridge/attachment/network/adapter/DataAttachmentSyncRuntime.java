// Stand-in for the animation library's attachment sync (not served): the value goes through its StreamCodec to the client level's entity with the same id.
package io.github.tt432.eyelib.bridge.attachment.network.adapter;

import io.github.tt432.eyelib.bridge.attachment.dataattach.mc.DataAttachmentHelper;
import io.github.tt432.eyelib.bridge.attachment.dataattach.mc.DataAttachmentType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;

public final class DataAttachmentSyncRuntime {
    private DataAttachmentSyncRuntime() {
    }

    public static <T> void syncTrackedAndSelf(DataAttachmentType<T> type, Entity entity, T value) {
        byte[] packet = type.streamCodec().encode(value);
        ClientLevel level = Minecraft.getInstance().level;
        Entity receiver = level == null ? null : level.getEntity(entity.getId());
        if (receiver != null) {
            DataAttachmentHelper.setLocal(type, receiver, type.streamCodec().decode(packet));
        }
    }
}
