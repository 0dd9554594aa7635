// Stand-in for Minecraft's ResourceLocation and ResourceManager.
package net.minecraft.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Objects;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public record ResourceLocation(String namespace, String path) {
    /**
     * No character check on namespace or path here; Minecraft throws on invalid ones.
     */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public byte[] read() {
        try (InputStream stream = ResourceLocation.class.getResourceAsStream("/assets/" + this.namespace + "/" + this.path)) {
            return Objects.requireNonNull(stream, () -> "Missing resource " + this).readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public JsonObject readJson() { return JsonParser.parseString(new String(this.read())).getAsJsonObject(); }

    @Override
    public String toString() { return this.namespace + ":" + this.path; }
}
