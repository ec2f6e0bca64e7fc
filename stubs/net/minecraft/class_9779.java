// Stand-in for the host (Minecraft): the render tick counter, handed to the HUD callback.
package net.minecraft;

public class class_9779 {
}
