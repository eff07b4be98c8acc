// Stand-in for the game's MouseButtonEvent (the game cannot be had here): where and which button.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
