/*
 * Turns cospack JSON into pack objects and lets the user pick where to export one. load first
 * rewrites controller initialState fields in place on the caller's JsonObject, so the caller's
 * JSON is changed. It then picks a codec by the "version" string. export opens a native save
 * dialog on a dedicated worker thread and passes the chosen path to the pack's own export; a
 * cancelled dialog yields an empty Optional and nothing is written.
 */
package io.github.tt432.dokimobs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lombok.experimental.UtilityClass;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

@UtilityClass
public class CosPackFileManager {
    /**
     * Dialogs are queued here and run one after another, never on the thread that asked for them.
     */
    private static final ExecutorService FILE_DIALOG_EXECUTOR = Executors.newSingleThreadExecutor();

    public static CosPackFile load(JsonObject object) {
        // Runs before decoding so the codec only receives the initial_state and states.default
        // forms produced below.
        normalizeInlineInitialStates(object);

        // Only "1" is recognised and any other value throws IllegalStateException; a missing
        // "version" makes object.get return null and the chained call fail with a
        // NullPointerException.
        return switch (object.get("version").getAsString()) {
            // getOrThrow turns a decode error into an exception, so load either returns a fully
            // parsed pack or throws.
            case "1" -> CosPackFileV1.CODEC.parse(JsonOps.INSTANCE, object).getOrThrow();
            default -> throw new IllegalStateException("Unexpected value: " + object.get("version").getAsString());
        };
    }

    /**
     * 规范化 animation controller 层级上的 initialState 字段：
     * 字符串值写入 initial_state（已有则不覆盖）；对象值挪进 states.default（已有则不覆盖）。
     * 处理后移除 initialState。
     */
    private static void normalizeInlineInitialStates(JsonObject pack) {
        // A pack without entries is left as is; entries that are not objects, or have no
        // animations object, are skipped here rather than rejected.
        JsonArray entries = pack.getAsJsonArray("entries");
        if (entries == null) return;
        for (JsonElement entryEl : entries) {
            if (!entryEl.isJsonObject()) continue;
            JsonObject animations = entryEl.getAsJsonObject().getAsJsonObject("animations");
            if (animations == null) continue;
            for (var animEntry : animations.entrySet()) {
                if (!animEntry.getValue().isJsonObject()) continue;
                JsonObject controller = animEntry.getValue().getAsJsonObject();
                JsonElement initial = controller.get("initialState");
                if (initial == null) continue;
                // Any primitive takes this branch, so a number or boolean is stored as its text,
                // e.g. 3 becomes "3".
                if (initial.isJsonPrimitive()) {
                    // 字符串形式：写入 initial_state
                    if (!controller.has("initial_state")) controller.addProperty("initial_state", initial.getAsString());
                } else if (initial.isJsonObject()) {
                    // inline default state：挪进 states.default
                    JsonObject states = controller.getAsJsonObject("states");
                    // Creates states when absent so an inline default still has a place to go.
                    if (states == null) {
                        states = new JsonObject();
                        controller.add("states", states);
                    }
                    // An existing default wins, and the inline one is then dropped.
                    if (!states.has("default")) states.add("default", initial);
                }
                // Removed in every case, so a JSON null or array value, which neither branch uses,
                // is discarded too.
                controller.remove("initialState");
            }
        }
    }

    public static void export(CosPackFile file) {
        // The suggested name is resolved against the working directory. The callback runs on
        // whichever thread completes the future, normally the dialog worker, so file.export runs
        // off the calling thread.
        fileSelectDialog(
                "保存文件",
                Path.of("pack.cospack"),
                "导出为 cospack",
                "*.cospack"
        ).whenComplete((path, throwable) -> path.ifPresent(p -> file.export(p.toString())));
    }

    /**
     * Returns a future completed with the chosen path, or with an empty Optional when the dialog
     * is cancelled.
     */
    private static CompletableFuture<Optional<Path>> fileSelectDialog(
            String title,
            @Nullable Path origin,
            @Nullable String filterLabel,
            String... filters
    ) {
        CompletableFuture<Optional<Path>> future = new CompletableFuture<>();

        FILE_DIALOG_EXECUTOR.submit(() -> {
            String result = null;

            // The UTF-8 filter strings and the pointer buffer live in this stack frame and are
            // freed when the try block exits, so the native dialog call must stay inside it.
            try (MemoryStack stack = MemoryStack.stackPush()) {
                PointerBuffer filterBuffer = stack.mallocPointer(filters.length);

                for (String filter : filters) {
                    filterBuffer.put(stack.UTF8(filter));
                }

                // flip sets the limit to the number of patterns written and the position to 0, so
                // the native side sees exactly those patterns.
                filterBuffer.flip();

                // A relative origin is made absolute, e.g. pack.cospack becomes <working
                // dir>/pack.cospack.
                String path = origin != null ? origin.toAbsolutePath().toString() : null;

                // A null result means the user cancelled; it becomes an empty Optional below.
                result = TinyFileDialogs.tinyfd_saveFileDialog(title, path, filterBuffer, filterLabel);
            }

            // Completed after the stack frame is released, so callbacks never run while native
            // memory is held.
            future.complete(Optional.ofNullable(result).map(Paths::get));
        });

        return future;
    }
}
