// Stand-in for the host (Minecraft): an identifier, namespace:path.
package net.minecraft;

public record class_2960(String namespace, String path) {

    /** Reads "namespace:path"; with no namespace, minecraft. */
    public static class_2960 of(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    public String method_12832() {
        return path;
    }
}
