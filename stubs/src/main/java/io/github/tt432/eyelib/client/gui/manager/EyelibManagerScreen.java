// Stand-in for the animation library's EyelibManagerScreen (not served): only its hover test.
package io.github.tt432.eyelib.client.gui.manager;

public final class EyelibManagerScreen {
    private EyelibManagerScreen() {
    }

    public static boolean hover(float x, float y, float width, float height, double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
