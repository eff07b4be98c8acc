// Stand-in for the animation library's ClientEntityManager (not served): loaded client entities by name.
package io.github.tt432.eyelib.client.manager;

import io.github.tt432.eyelib.importer.entity.BrClientEntity;

public final class ClientEntityManager extends Manager<BrClientEntity> {
    public static final ClientEntityManager INSTANCE = new ClientEntityManager();

    private ClientEntityManager() {
    }
}
