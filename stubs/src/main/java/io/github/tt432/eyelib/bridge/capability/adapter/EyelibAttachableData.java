// Stand-in for the animation library's EyelibAttachableData (not served): its synced behaviour state attachment.
package io.github.tt432.eyelib.bridge.capability.adapter;

import io.github.tt432.eyelib.behavior.SyncedBehaviorState;
import io.github.tt432.eyelib.bridge.attachment.dataattach.mc.DataAttachmentType;
import io.github.tt432.eyelib.util.streamcodec.EyelibStreamCodecs;

import net.minecraft.resources.Identifier;

public final class EyelibAttachableData {
    private static final DataAttachmentType<SyncedBehaviorState> SYNCED_BEHAVIOR_STATE = DataAttachmentType.register(
            Identifier.fromNamespaceAndPath("eyelib", "synced_behavior_state"), () -> new SyncedBehaviorState(0, 1f, 0),
            SyncedBehaviorState.CODEC, EyelibStreamCodecs.fromCodec(SyncedBehaviorState.CODEC));

    private EyelibAttachableData() {
    }

    public static DataAttachmentType<SyncedBehaviorState> syncedBehaviorState() {
        return SYNCED_BEHAVIOR_STATE;
    }
}
