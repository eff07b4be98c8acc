// Stand-in for the game's EntityModel (the game cannot be had here): nothing is rendered.
package net.minecraft.client.model;

public abstract class EntityModel<S> {
}
