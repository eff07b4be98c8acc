// Stand-in for the game's RenderPipeline (the game cannot be had here): only its name.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
